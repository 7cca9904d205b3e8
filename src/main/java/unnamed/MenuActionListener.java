/*
 * Handles the comment list's popup menu: any item click opens the clear-history confirmation with
 * the fragment's name and reports the click as handled. The other callbacks do nothing.
 */
package unnamed;

final class MenuActionListener implements MenuCallback {

    private final CommentListFragment outer;

    MenuActionListener(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final boolean onItemClick(int itemId) {
        ConfirmDialogFragment.newInstance(this.outer.fragmentName).requestShow(this.outer.getContext());
        return true;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void setController(MenuItemController controller) {
    }
}
