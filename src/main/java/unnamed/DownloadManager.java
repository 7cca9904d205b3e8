/*
 * Owns the list of downloads and every change to it: adding new or saved downloads, queueing,
 * stopping, deleting, restarting, opening files and tracking file moves. After each change,
 * updateNotifications works out from the attached downloads which network kinds are needed. It
 * saves that as a policy and uses it for the paused notification, service stop deferral, the
 * broadcast receiver, boot work and a Wi-Fi lock. Calls made through runWhenReady before startup
 * are held until the event handler sets started. resumeDownloads uses the saved policy at boot to
 * decide whether to start the app or wait for a network.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;

import com.opera.android.downloads.DownloadBootWorker;
import com.opera.android.downloads.DownloadBroadcastReceiver;
import com.opera.android.downloads.DownloadService;
import com.opera.android.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DownloadManager {

    /**
     * Acts only while the main app has not started. It decides from the policy saved by
     * updateNotifications and the current network.
     */
    public static void resumeDownloads() {
        boolean waitingForWifi = false;
        if (!AppStartup.mainStarted) {
            DownloadNetworkPolicy policy = loadActiveTypes();
            NetworkState state = AppContext.getNetworkMonitor().getState();
            boolean canStart;
            // NONE never starts. NORMAL and the mixed policy need any usable network, and
            // WIFI_ONLY needs a Wi-Fi connection.
            switch (policy) {
                case NONE:
                    canStart = false;
                    break;
                case NORMAL:
                case NORMAL_AND_WIFI_ONLY:
                    canStart = state.isNetworkUsable();
                    break;
                case WIFI_ONLY:
                    canStart = state.isWifiConnected();
                    break;
                default:
                    canStart = false;
                    break;
            }
            if (canStart) {
                AppStartup.start();
            } else if (policy != DownloadNetworkPolicy.NONE) {
                DownloadBootWorker.scheduleBootWork(policy == DownloadNetworkPolicy.WIFI_ONLY);
                Context appContext = AppContext.getContext();
                if (state.isOnline() && policy.requiresWifi()) {
                    waitingForWifi = true;
                }
                DownloadNotificationManager.showPausedNotificationIfNeeded(appContext, waitingForWifi);
            }
        }
    }

    private static DownloadNetworkPolicy loadActiveTypes() {
        // The policy is saved as its ordinal, so the enum order must not change. A stored value
        // outside 0 to 3, such as 4, falls back to NONE.
        int i = AppContext.getPreferences(PrefName.GENERAL).getInt("active_download_types", DownloadNetworkPolicy.NONE.ordinal());
        return (i < 0 || i >= DownloadNetworkPolicy.values().length) ? DownloadNetworkPolicy.NONE : DownloadNetworkPolicy.values()[i];
    }
    public final DownloadCleaner cleaner;
    public final StorageMonitor monitor;
    private final Context context;
    public final DownloadCache cache = new DownloadCache();
    public final DownloadQueue queue;

    /**
     * When any of these observers returns isAllowed, startDownload treats the open as done and
     * does nothing else.
     */
    private final Set<Dismissable> observers = new HashSet<>();
    /**
     * Set by the event handler once both engines are ready.
     */
    public boolean ready;
    /**
     * Tasks from runWhenReady that arrived before started was set.
     */
    final List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * New downloads go to the front and saved ones to the end.
     */
    public final List<Download> downloads;
    private final WifiManager.WifiLock wifiLock;
    /**
     * Last policy written to preferences, compared on each update so that unchanged values are not
     * written again.
     */
    private DownloadNetworkPolicy activeTypes = DownloadNetworkPolicy.NONE;
    public final DownloadMaintenanceTask maintenanceTask = new DownloadMaintenanceTask((byte) 0);
    public final DownloadHistory history;
    /** Bumped by the main menu each time the user opens the downloads. */
    public final UsageCounter usageCounter = new UsageCounter();
    /**
     * Registered for connectivity changes by the event handler at the end of startup.
     */
    final NetworkStateListener networkListener = new NetworkStateListener(this, (byte) 0);
    public final DownloadNotificationManager networkSwitcher;
    /**
     * Once true, runWhenReady runs tasks at once.
     */
    boolean started;

    public DownloadManager(Context context) {
        this.context = context;
        this.downloads = new LinkedList<>();
        this.history = new DownloadHistory();
        this.queue = new DownloadQueue(this.context);
        this.cleaner = new DownloadCleaner(this);
        this.monitor = new StorageMonitor(this);
        this.networkSwitcher = new DownloadNotificationManager(this.context, this);
        // Loaded so that the first updateNotifications writes the preference only if the policy
        // has changed.
        this.activeTypes = loadActiveTypes();
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        // getSystemService can return null, in which case wifiLock stays null and
        // updateNotifications skips the lock.
        if (wifiManager != null) {
            // Without reference counting, one release undoes any number of acquires.
            this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "DownloadManager");
            this.wifiLock.setReferenceCounted(false);
        } else {
            this.wifiLock = null;
        }
    }

    /**
     * Scans from index i and returns the first download whose file equals resource, or null. The
     * start index must not be negative, or get throws.
     */
    public final Download findByUri(ResourceUri resource, int i) {
        for (int index = i; index < this.downloads.size(); index++) {
            Download download = this.downloads.get(index);
            if (download.file.equals(resource)) {
                return download;
            }
        }
        return null;
    }

    public final void addDownload(Download download, boolean isNew, TabContentView event4) {
        if (isNew) {
            // A runnable new download is held paused by network so it doesn't run before it is
            // queued.
            if (download.isRunnable()) {
                download.pauseByNetwork();
            }
            this.history.saveTask(download);
            this.downloads.add(0, download);
        } else {
            download.resetRuntime();
            download.setPaused(false);
            DownloadHistory downloadHistory = this.history;
            // Restores the wifiOnly and pausedByUser flags stored under the download's history
            // key. When nothing is stored, the flags are left as they are.
            JSONObject saved = DownloadHistory.parseJson(downloadHistory.prefs.getString(DownloadHistory.keyFor(download), null));
            if (saved != null) {
                if (saved.optBoolean("wifiOnly")) {
                    download.enableWifiOnly();
                }
                download.setPausedByUser(saved.optBoolean("pausedByUser"));
            }
            this.downloads.add(download);
        }
        // Only attached downloads count in updateNotifications and updateStorage.
        download.attached = true;
        // A new download that came with its page waits for the user's answer in that page's tab.
        EventBus.post(new DownloadRequestTask(download, isNew && event4 != null, download.visible, event4));
    }

    public final void moveToQueue(Download download, boolean startNow) {
        this.queue.startTask(download, startNow);
    }

    public final void deleteDownload(Download download) {
        // Unknown downloads are ignored, so a second delete does nothing. The removed flag is set
        // before cancel.
        if (this.downloads.contains(download)) {
            download.removed = true;
            download.cancel();
            removeDownload(download);
        }
    }

    public final void stopDownload(Download download) {
        if (this.downloads.contains(download)) {
            // Stops the download without marking it removed.
            download.stop();
            removeDownload(download);
        }
    }

    private void removeDownload(Download download) {
        this.downloads.remove(download);
        DownloadQueue downloadQueue = this.queue;
        // A running download frees a slot, so the next pending one starts. A download in neither
        // queue changes no status.
        if (downloadQueue.activeTasks.remove(download)) {
            downloadQueue.startNextPending();
            DownloadQueue.postStatusChange(download, false);
        } else if (downloadQueue.pendingTasks.remove(download)) {
            DownloadQueue.postStatusChange(download, false);
        }
        // Runs after the list removal so the removed download no longer counts toward the policy.
        // The DownloadRemovedEvent is what lets DownloadCache drop it.
        updateNotifications();
        EventBus.post(new DownloadRemovedEvent(download));
    }

    public final void restartDownload(Download download) {
        // The download is cancelled and removed, then added back as new at the front with no page,
        // and queued at once.
        deleteDownload(download);
        download.resetForRestart();
        addDownload(download, true, null);
        moveToQueue(download, true);
    }

    public final void runWhenReady(Runnable runnable) {
        if (this.started) {
            // Once started, the task runs right away on the caller's thread.
            runnable.run();
        } else {
            this.pendingTasks.add(runnable);
        }
    }

    public final boolean openDownload(Download download, Context context, boolean showChooser) {
        UiThreads.init();
        boolean opened = startDownload(download, context, showChooser);
        if (!opened) {
            // The toast is shown only when neither an observer, the built-in player nor any app
            // took the file.
            ToastBuilder.make(context, R.string.no_supportive_app, 2500).show(true);
        }
        return opened;
    }

    private boolean startDownload(Download download, Context context, boolean showChooser) {
        Iterator<Dismissable> it = this.observers.iterator();
        while (true) {
            // The first observer that allows the open ends the call with true. Then the opened
            // flag is not set and no event is posted.
            if (!it.hasNext()) {
                break;
            } else if (it.next().isAllowed()) {
                return true;
            }
        }
        boolean handled = false;
        if (!showChooser) {
            if (isVideo(download)) {
                // Without a chooser, video counts as handled only if the playback controller is
                // active. Audio handed to the player always counts as handled.
                handled = PlaybackControllerFactory.create(download).reset().setItemListener(new DownloadMediaListener()).isActive();
            } else if (isAudio(download)) {
                AudioNotifier.getInstance().play(new MediaSource(download, PlaybackOrigin.DOWNLOADS), null);
                handled = true;
            }
        }
        boolean opened = handled;
        if (!handled) {
            try {
                Intent intent = DownloadFileUtils.createOpenIntent(context, download);
                if (showChooser) {
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.download_menu_open_with)));
                } else {
                    context.startActivity(intent);
                }
                handled = true;
                opened = handled;
            } catch (ActivityNotFoundException e) {
            }
        }
        download.opened = opened;
        // DownloadCacheSubscriber takes the download out of the cache's pending set on this event.
        EventBus.post(new DownloadFlagEvent(download, opened));
        return opened;
    }

    public static boolean isAudio(Download download) {
        MediaCategory category = download.getCategory();
        // Playlists count as audio too.
        return category == MediaCategory.AUDIO || category == MediaCategory.AUDIO_PLAYLIST;
    }

    public static boolean isVideo(Download download) {
        return download.getCategory() == MediaCategory.VIDEO;
    }

    final void updateNotifications() {
        boolean lockNeeded = false;
        DownloadNetworkPolicy downloadNetworkPolicy = DownloadNetworkPolicy.NONE;
        boolean anyInProgress = false;
        // Only attached downloads that are resumable or running count. The first one sets NORMAL
        // or WIFI_ONLY, and a later one of the other kind makes it NORMAL_AND_WIFI_ONLY. For
        // example, one Wi-Fi-only download and one normal download give the mixed policy, and no
        // counted downloads give NONE.
        for (Download download : this.downloads) {
            if (download.attached) {
                boolean isResumable = download.isResumable();
                boolean inProgress = download.getState() == TaskState.IN_PROGRESS;
                if (isResumable || inProgress) {
                    if (inProgress) {
                        anyInProgress = true;
                    }
                    boolean wifiOnly = download.wifiOnly;
                    if (downloadNetworkPolicy == DownloadNetworkPolicy.NONE) {
                        downloadNetworkPolicy = wifiOnly ? DownloadNetworkPolicy.WIFI_ONLY : DownloadNetworkPolicy.NORMAL;
                    } else if ((downloadNetworkPolicy == DownloadNetworkPolicy.NORMAL && wifiOnly) || (downloadNetworkPolicy == DownloadNetworkPolicy.WIFI_ONLY && !wifiOnly)) {
                        downloadNetworkPolicy = DownloadNetworkPolicy.NORMAL_AND_WIFI_ONLY;
                    }
                }
            }
        }
        // The saved value is what resumeDownloads reads at the next boot.
        if (this.activeTypes != downloadNetworkPolicy) {
            this.activeTypes = downloadNetworkPolicy;
            AppContext.getPreferences(PrefName.GENERAL).edit().putInt("active_download_types", downloadNetworkPolicy.ordinal()).apply();
        }
        this.networkSwitcher.updatePausedNotification(this.activeTypes.requiresWifi() && AppContext.getNetworkMonitor().getState().isOnline());
        // Stopping the service is deferred while something runs, or while work is waiting and
        // Wi-Fi is connected.
        DownloadService.setStopDeferred(anyInProgress || (downloadNetworkPolicy != DownloadNetworkPolicy.NONE && AppContext.getNetworkMonitor().getState().isWifiConnected()));
        DownloadBroadcastReceiver.setReceiverEnabled(downloadNetworkPolicy != DownloadNetworkPolicy.NONE);
        // Boot work is wanted only when downloads are waiting and none is running.
        if (downloadNetworkPolicy == DownloadNetworkPolicy.NONE || anyInProgress) {
            DownloadBootWorker.cancelBootWork();
        } else {
            DownloadBootWorker.scheduleBootWork(downloadNetworkPolicy == DownloadNetworkPolicy.WIFI_ONLY);
        }
        if (this.wifiLock != null) {
            // The lock is held while any policy is active. Because it isn't reference counted,
            // repeated acquires on each update are undone by one release.
            if (this.activeTypes != DownloadNetworkPolicy.NONE) {
                lockNeeded = true;
            }
            if (lockNeeded) {
                this.wifiLock.acquire();
            } else {
                this.wifiLock.release();
            }
        }
    }

    public final boolean isQueued(Download download) {
        DownloadQueue downloadQueue = this.queue;
        return downloadQueue.pendingTasks.contains(download) || downloadQueue.activeTasks.contains(download);
    }

    final void updateStorage() {
        ResourceUri location = AppInitializer.getSettingsManager().getDownloadsLocation();
        // A null or inaccessible location falls back to the default downloads path, and only if
        // that path is accessible.
        boolean isValid = location != null && location.isAccessible();
        if (!isValid) {
            AppInitializer.getSettingsManager();
            ResourceUri downloadsLocation = ResourceUri.fromPathOrUri(SettingsManager.getDefaultDownloadsPath());
            if (downloadsLocation.isAccessible()) {
                DownloadFileUtils.setDefaultDownloadFolder(downloadsLocation);
            }
        }
        List<Download> pending = new ArrayList<>();
        for (Download download : this.downloads) {
            if (download.attached && download.isPendingStorage()) {
                pending.add(download);
            }
        }
        // Attached downloads waiting for storage go back to the queue.
        this.queue.restoreQueue(pending);
    }

    public final void scanFile(Download download) {
        // Files of the ExternalStorageFile type are not scanned.
        if (!(download.file instanceof ExternalStorageFile)) {
            try {
                Uri uri = download.file.getUri();
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                this.context.sendBroadcast(intent);
                return;
            } catch (ActivityNotFoundException e) {
                return;
            }
        }
    }

    public final List<Download> getActiveDownloads() {
        List<Download> active = new ArrayList<>();
        // Keeps list order and returns a new list of the downloads that are pending or running.
        for (Download download : Collections.unmodifiableList(this.downloads)) {
            if (isQueued(download)) {
                active.add(download);
            }
        }
        return active;
    }

    public final List<Download> getDownloads() {
        // A read-only view that still reflects later changes to the list.
        return Collections.unmodifiableList(this.downloads);
    }

    /**
     * Adds a download that a page or the user started. With confirm the download waits for the
     * user's answer in the confirmation sheet (posted with the page it came from); otherwise it is
     * queued at once.
     */
    public final void start(Download download, boolean confirm, TabContentView page) {
        download.userInitiated = true;
        // The page is handed on only when the download waits for confirmation in its tab.
        addDownload(download, true, confirm ? page : null);
        // Without confirmation, the download goes straight into the queue.
        if (!confirm) {
            moveToQueue(download, true);
        }
    }

    public final void start(Download download, boolean confirm) {
        start(download, confirm, null);
    }

    public final void start(Download download, BrowserActivity activity, boolean confirm) {
        start(download, confirm, null);
    }

    /**
     * A web view download: a new one is started as the page asked (and confirmed in its tab); one
     * loaded from the saved list is only added back.
     */
    public final void enqueue(WebviewDownload download, boolean isNew, TabHost tab) {
        if (isNew) {
            // A new web view download is queued at once, with no page and no confirmation.
            start(download, false, null);
        } else {
            addDownload(download, false, null);
        }
    }

    /** The user asks a stopped download to go on. */
    public final void resume(Download download, boolean byUser) {
        if (byUser) {
            // Only a user's resume clears pausedByUser. Either way the download is queued at once.
            download.setPausedByUser(false);
        }
        moveToQueue(download, true);
    }

    /** Running now (not only waiting in the queue). */
    public final boolean isRunning(Download download) {
        // Pending downloads give false.
        return this.queue.activeTasks.contains(download);
    }

    /** Whether some app (or the app's own player) can open the file. */
    public final boolean canOpen(Download download) {
        // Audio and video are always openable because the app's own player takes them. Any other
        // type needs an intent that resolves to an activity.
        if (isVideo(download) || isAudio(download)) {
            return true;
        }
        Intent intent = DownloadFileUtils.createOpenIntent(this.context, download);
        return intent != null && intent.resolveActivity(this.context.getPackageManager()) != null;
    }

    /** A finished file is shown to the media scanner and the notifications are brought up to date. */
    public final void handleCompleted(Download download) {
        scanFile(download);
        updateNotifications();
    }

    /** Saves what changed about the download; with notify its followers are told too. */
    public final void update(Download download, boolean notify) {
        this.history.saveTask(download);
        if (notify) {
            // Followers are notified with the second change mode.
            download.notifyChanged(DownloadChangeMode.second);
        }
    }

    /** Drops a download that was only fetched to be streamed, with its file. */
    public final void discard(Download download) {
        // The download leaves the list first, then its file is deleted if it has one.
        deleteDownload(download);
        if (download.file != null) {
            download.file.delete();
        }
    }

    /** Downloads whose file is being moved to another storage (e.g. to the SD card). */
    private final java.util.Set<Download> moving =
            java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<Download, Boolean>());

    /** Marks a download's file as being moved (true) or done moving (false); rows show it. */
    public final void setMoving(Download download, boolean isMoving) {
        if (isMoving) {
            moving.add(download);
        } else {
            moving.remove(download);
        }
        // Followers are notified even when the flag didn't change.
        download.notifyChanged(DownloadChangeMode.second);
    }

    public final boolean isMoving(Download download) {
        return moving.contains(download);
    }
}
