/*
 * Click listener that calls ExpandableTextView.toggle on the view it was created for.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandClickListener implements View.OnClickListener {
    final ExpandableTextView expandableTextView;

    private ExpandClickListener(ExpandableTextView view) {
        this.expandableTextView = view;
    }

    /**
     * The byte argument is unused.
     */
    public ExpandClickListener(ExpandableTextView view, byte b) {
        this(view);
    }

    public final void onClick(View view) {
        ExpandableTextView.toggle(this.expandableTextView);
    }
}
