/*
 * Returns the fragment to BROWSE mode on any click; it is the toolbar's click listener.
 */
package unnamed;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final BookmarksFragment fragment;

    ResetClickListener(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.setMode(BookmarkMode.BROWSE);
    }
}
