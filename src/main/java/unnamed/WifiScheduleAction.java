/*
 * Tap action behind state 1 of a media row. confirmSchedule goes through requireLogin in the
 * MediaItemAction base. performAction reads the downloads_wifi_only setting and registers a
 * WifiPermissionCallback with the fragment.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

public final class WifiScheduleAction extends MediaItemAction {

    public WifiScheduleAction(MediaDownloadsFragment fragment, MediaDownloadViewHolder holder) {
        super(fragment, holder);
    }

    public final void confirmSchedule() {
        requireLogin();
    }

    @Override
    protected final void performAction() {
        boolean enableWifi = AppContext.getSettings().getBoolean("downloads_wifi_only");
        MediaDownloadsFragment.registerListener(new WifiPermissionCallback(this, enableWifi));
    }
}
