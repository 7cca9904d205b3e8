package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

/**
 * Opens the download once permission is granted; a denial does nothing, not even refreshItem().
 */
final class WifiPermissionCallback extends PermissionCallbackAdapter {
    final WifiScheduleAction owner;
    final boolean wifiOnly;

    WifiPermissionCallback(WifiScheduleAction owner, boolean wifiOnly) {
        this.owner = owner;
        this.wifiOnly = wifiOnly;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            // owner.wifiOnly and this object's wifiOnly are separate values: the first goes to
            // openDownload, and the second only selects the DownloadChoice.
            MediaDownloadsFragment.openDownload(owner.fragment, owner.fragment.getActivity(), owner.item, owner.wifiOnly, wifiOnly ? DownloadChoice.SCHEDULE_FOR_WIFI : DownloadChoice.ASK_SCHEDULE_FOR_WIFI);
            owner.refreshItem();
        }
    }
}
