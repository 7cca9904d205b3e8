/*
 * Reacts to the dimmer: each onDimmed call clears focus from the comment layout's edit text,
 * whichever Dimmer fired. It holds only the layout it was built with.
 */
package unnamed;

import com.opera.android.Dimmer;
import com.opera.android.bar.EditCommentLayout;

public final class EditCommentDimmerListener implements DimmerListener {
    final EditCommentLayout layout;

    private EditCommentDimmerListener(EditCommentLayout layout) {
        this.layout = layout;
    }

    public EditCommentDimmerListener(EditCommentLayout layout, byte b) {
        this(layout);
    }

    @Override
    public final void onDimmed(Dimmer dimmer) {
        this.layout.editText.clearFocus();
    }
}
