package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

/**
 * Menu of one row of the media downloads list, shown when the row itself (not its action control)
 * is tapped. A row without a finished file offers to play the media or to download it; a row with
 * a finished file offers to open or delete it.
 */
final class DownloadMenu implements MenuCallback {
    final MediaDownloadsFragment fragment;
    final MediaDownloadViewHolder holder;
    /** The row's download when the menu was made (null: none yet). */
    final Download download;

    DownloadMenu(MediaDownloadsFragment fragment, MediaDownloadViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
        this.download = holder.download;
    }

    private ActionMenuBuilder builder() {
        return new ActionMenuBuilder(holder.itemView.getContext(), this, holder.itemView);
    }

    final void showMenu() {
        builder().addTextItem(R.string.media_menu_play).addTextItem(R.string.media_menu_download).show();
    }

    final void showCompletedMenu() {
        builder().addTextItem(R.string.media_menu_open).addTextItem(R.string.media_menu_delete).show();
    }

    @Override
    public final boolean onItemClick(int itemId) {
        if (itemId == R.string.media_menu_play) {
            new MediaPlayAction(fragment, holder).onRetry();
        } else if (itemId == R.string.media_menu_download) {
            new WifiScheduleAction(fragment, holder).confirmSchedule();
        } else if (itemId == R.string.media_menu_open) {
            if (download != null) {
                AppContext.getDownloadManager().openDownload(download, holder.itemView.getContext(), false);
            }
        } else if (itemId == R.string.media_menu_delete) {
            if (download != null) {
                AppContext.getDownloadManager().deleteDownload(download);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setController(MenuItemController controller) {
    }

    @Override
    public final void onDismiss() {
    }
}
