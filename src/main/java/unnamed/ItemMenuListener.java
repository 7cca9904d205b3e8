/*
 * Handles the holder's long-press menu: any item click deletes the holder's current download
 * through the download manager, while dismissal and controller setup do nothing.
 */
package unnamed;

final class ItemMenuListener implements MenuCallback {
    final MediaDownloadViewHolder holder;

    ItemMenuListener(MediaDownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void setController(MenuItemController controller) {
    }

    @Override
    public final boolean onItemClick(int menuId) {
        // menuId is not inspected; with a null download nothing is deleted, but the click still
        // counts as handled.
        if (this.holder.download != null) {
            AppContext.getDownloadManager().deleteDownload(this.holder.download);
        }
        return true;
    }
}
