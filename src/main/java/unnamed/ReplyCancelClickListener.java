/*
 * Closes the picker dialog on click and leaves the subscribed cities unchanged, because only the
 * confirm button applies selections.
 */
package unnamed;

import android.view.View;

final class ReplyCancelClickListener implements View.OnClickListener {
    final ReplyPickerFragment fragment;

    ReplyCancelClickListener(ReplyPickerFragment replyPickerFragment) {
        this.fragment = replyPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
