/*
 * Handles an action on a bookmark row. For the START or END anchor, it toggles the expanded state
 * of the visible item tagged on the row through setItemSelected and reports the action as
 * consumed. The fragment must be a BookmarksFragment; any other anchor returns false.
 */
package unnamed;

import android.widget.FrameLayout;

final class BookmarkTapHandler implements KeyHandler {
    private final FrameLayout layout;
    private final BookmarkBrowseFragment fragment;

    public BookmarkTapHandler(FrameLayout layout,
                              BookmarkBrowseFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final boolean onAction(int anchor) {
        if (anchor == AnchorPosition.START || anchor == AnchorPosition.END) {
            BookmarkPickerItem item = BookmarkViewBinder.getItemFromView(layout);
            if (item != null && item.isVisible()) {
                ((BookmarksFragment) fragment).setItemSelected(
                        item, !item.expanded);
                return true;
            }
        }
        return false;
    }
}
