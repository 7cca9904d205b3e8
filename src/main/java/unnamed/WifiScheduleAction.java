package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

/**
 * Action that schedules the bound item's download, picking the mode once permission is granted.
 */
public final class WifiScheduleAction extends DownloadActionBase {
    final MediaDownloadsFragment fragment;

    public WifiScheduleAction(MediaDownloadsFragment fragment, MediaDownloadViewHolder holder) {
        super(fragment, holder);
        this.fragment = fragment;
    }

    public final void confirmSchedule() {
        execute();
    }

    @Override
    protected final void runAction() {
        // Reads the setting when the action runs, not when the object is built.
        boolean enableWifi = AppContext.getSettings().getDownloadSettings().isWifiOnly();
        MediaDownloadsFragment.registerListener(new WifiPermissionCallback(this, enableWifi));
    }
}
