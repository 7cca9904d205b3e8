package unnamed;

import com.opera.android.downloads.StorageBar;
import com.opera.android.downloads.StorageWarningSheet;

/**
 * Follows the storage level for the downloads screen: while space is low or out the low-storage
 * sheet shows, with a bar of the free space and of what the downloads take; at a normal level it
 * goes away.
 */
final class StorageListener implements StorageLevelListener {
    final DownloadsFragment fragment;

    StorageListener(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLevelChanged(int level) {
        applySortType(level);
    }

    /** Shows the sheet for the level; outside the delete mode only, which keeps its own sheet. */
    final void applySortType(int level) {
        fragment.sortType = level;
        if (fragment.deleteMode || fragment.storageWarningSheet == null) {
            return;
        }
        StorageWarningSheet sheet = fragment.storageWarningSheet;
        if (level == StorageLevel.NORMAL) {
            if (fragment.downloadListener != null) {
                fragment.downloadManager.removeSpaceListener(fragment.downloadListener);
                fragment.downloadListener = null;
            }
            fragment.setSheetExpanded(false);
            return;
        }
        sheet.titleView.setText(level == StorageLevel.LOW
                ? R.string.download_low_space_notify_title : R.string.download_no_space_notify_text);
        sheet.messageView.setText(level == StorageLevel.LOW
                ? R.string.download_low_space_press_to_manage : R.string.download_no_space_press_to_manage);
        if (fragment.downloadListener == null) {
            fragment.downloadListener = new SpaceListener() {
                @Override
                public void onSpaceChanged(long total, long free, long tasksSize) {
                    StorageWarningSheet shown = fragment.storageWarningSheet;
                    if (shown == null || total <= 0L) {
                        return;
                    }
                    StorageBar bar = shown.storageBar;
                    bar.totalBytes = total;
                    bar.reservedBytes = tasksSize;
                    bar.usedBytes = Math.max(0L, total - free - tasksSize);
                    if (bar.leftLabel != null) {
                        bar.leftLabel.setText(bar.getContext().getString(R.string.downloads_low_space_free,
                                DownloadFileUtils.formatFileSize(bar.getContext(), free)));
                    }
                    if (bar.rightLabel != null) {
                        bar.rightLabel.setText(DownloadFileUtils.formatFileSize(bar.getContext(), tasksSize));
                    }
                    bar.requestLayout();
                    bar.invalidate();
                }
            };
            fragment.downloadManager.addSpaceListener(fragment.downloadListener);
        }
        fragment.setSheetExpanded(true);
    }
}
