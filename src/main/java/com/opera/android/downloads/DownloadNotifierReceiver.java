/*
 * Receives download notification broadcasts and turns each action string into download manager
 * work: pausing, resuming, opening, clearing notification groups or opening the downloads screen.
 * Downloads are found by the resource URI in the intent's data; a missing URI or an unknown
 * download ends handling quietly. Clicks with a recognised NotificationClickTarget and kind are
 * reported on the EventBus first and may start the app and defer work until the manager is ready.
 * The per-action chain then runs on its own, so one intent can take both paths.
 */
package com.opera.android.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.Action;
import unnamed.ActionList;
import unnamed.AppContext;
import unnamed.ChangeKind;
import unnamed.DefaultFlags;
import unnamed.Download;
import unnamed.DownloadError;
import unnamed.DownloadFileUtils;
import unnamed.AppStartup;
import unnamed.DownloadManager;
import unnamed.DownloadNotificationGroup;
import unnamed.DownloadNotificationManager;
import unnamed.EventBus;
import unnamed.IntentOrigin;
import unnamed.IntentUtils;
import unnamed.NotificationClickKind;
import unnamed.ListItemHolder;
import unnamed.NotificationClickEvent;
import unnamed.NotificationClickTarget;
import unnamed.NullDownload;
import unnamed.ResourceUri;
import unnamed.ResultInfo;

public class DownloadNotifierReceiver extends BroadcastReceiver {

    /**
     * Builds the list action for the downloads screen. The storage-warning extra wins over the
     * delete-mode extra, and only the storage-warning case posts a ResultInfo event. findByUri's
     * result goes in unchecked, so the holder carries null when nothing matches.
     */
    public static Action createAction(Intent intent) {
        int mode;
        if (intent.getBooleanExtra("com.opera.android.extra.SHOW_DOWNLOADS_FROM_STORAGE_WARNING_NOTIFICATION", false)) {
            EventBus.post(ResultInfo.create(ChangeKind.STORAGE_WARNING_OPENED));
            mode = DefaultFlags.STORAGE_WARNING;
        } else {
            mode = intent.getBooleanExtra("com.opera.android.extra.SHOW_DOWNLOADS_DELETE_MODE", false) ? DefaultFlags.DELETE_MODE : DefaultFlags.NORMAL;
        }
        return new ActionList(new ListItemHolder(AppContext.getDownloadManager().findByUri(getResourceUri(intent), 0), mode));
    }

    /**
     * Reads the click kind stored under the target's own extra key. A missing extra is passed on
     * as -1, and any value fromInt rejects with IllegalArgumentException comes back as null, so
     * onReceive skips click handling.
     */
    private static NotificationClickKind getKindExtra(Intent intent, String str) {
        try {
            return NotificationClickKind.fromInt(intent.getIntExtra(str, -1));
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public static void handleIntent(Context context, Intent intent) {
        handleIntent(context, intent, false);
    }

    /**
     * Opens the download named by the intent's URI, using a NullDownload with the intent's MIME
     * type when the manager has no record. When called from a notification, video and audio go to
     * the downloads activity instead of being opened directly.
     */
    private static void handleIntent(Context context, Intent intent, boolean fromNotification) {
        ResourceUri resourceUri = getResourceUri(intent);
        if (resourceUri == null) {
            return;
        }
        Download findByUri = AppContext.getDownloadManager().findByUri(resourceUri, 0);
        if (findByUri == null) {
            findByUri = new NullDownload(resourceUri, intent.getType());
        }
        if (!fromNotification || (!DownloadManager.isVideo(findByUri) && !DownloadManager.isAudio(findByUri))) {
            AppContext.getDownloadManager().openDownload(findByUri, context, false);
        } else {
            startDownloadsActivity(intent);
        }
    }

    /**
     * Reuses the given intent with its data and extras. NEW_TASK is required because the start
     * comes from the application context, not from an activity.
     */
    private static void startDownloadsActivity(Intent intent) {
        IntentUtils.prepareBrowserIntent(intent, IntentOrigin.DOWNLOAD);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplicationContext().startActivity(intent);
    }

    private static ResourceUri getResourceUri(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        return ResourceUri.fromUri(data);
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored entirely.
        if (action == null) {
            return;
        }
        // Click reporting and the DOWNLOAD_ANYWAY, SHOW_DOWNLOADS and SHOW_UI handling all need
        // both a recognised target and a valid kind.
        NotificationClickTarget fromIntent = NotificationClickTarget.fromIntent(intent);
        if (fromIntent != null) {
            NotificationClickKind kindExtra = getKindExtra(intent, fromIntent.extraKey);
            if (kindExtra != null) {
                EventBus.post(new NotificationClickEvent(fromIntent, kindExtra));
                switch (intent.getAction()) {
                    case "com.opera.android.action.DOWNLOAD_ANYWAY":
                        switch (fromIntent) {
                            case WIFI:
                                // The app is started before the manager is used, and the
                                // per-download work is deferred with runWhenReady until the
                                // manager has loaded.
                                AppStartup.start();
                                DownloadManager manager = AppContext.getDownloadManager();
                                manager.runWhenReady(new DownloadNotifierReceiver$2(manager));
                                // The paused notification is refreshed right away and so may run
                                // before the deferred wifi-only work.
                                DownloadNotificationManager.showPausedNotificationIfNeeded(AppContext.getApplicationContext(), false);
                                break;
                            case UNSAFE:
                                AppStartup.start();
                                DownloadManager downloadManager = AppContext.getDownloadManager();
                                downloadManager.runWhenReady(new DownloadNotifierReceiver$1(downloadManager));
                                // The unsafe notification group is cleared at once, while
                                // requeueing waits for the manager.
                                downloadManager.networkSwitcher.clearGroup(DownloadNotificationGroup.UNSAFE);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "com.opera.android.action.SHOW_DOWNLOADS":
                    case "com.opera.android.action.SHOW_UI":
                        startDownloadsActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        }
        if (TextUtils.equals(action, "com.opera.android.action.DOWNLOAD_NOTIFICATION_DELETED")) {
            // The group extra is used as an ordinal into DownloadNotificationGroup.values().
            int group = intent.getIntExtra("group", -1);
            AppContext.getDownloadManager().networkSwitcher.clearGroup(DownloadNotificationGroup.values()[group]);
        } else if (TextUtils.equals(action, "com.opera.android.action.OPEN_DOWNLOAD")) {
            handleIntent(context, intent, true);
        } else if (TextUtils.equals(action, "com.opera.android.action.PAUSE_ACTIVE_DOWNLOADS")) {
            // Stops every queued download, not just the one the notification shows.
            AppContext.getDownloadManager().queue.stopAll();
        } else if (TextUtils.equals(action, "com.opera.android.action.PAUSE_DOWNLOAD")) {
            ResourceUri resourceUri = getResourceUri(intent);
            if (resourceUri == null) {
                return;
            }
            Download findByUri = AppContext.getDownloadManager().findByUri(resourceUri, 0);
            if (findByUri == null) {
                return;
            }
            findByUri.setPaused(true);
        } else if (TextUtils.equals(action, "com.opera.android.action.RESUME_DOWNLOAD")) {
            ResourceUri resourceUri2 = getResourceUri(intent);
            if (resourceUri2 == null) {
                return;
            }
            Download findByUri2 = AppContext.getDownloadManager().findByUri(resourceUri2, 0);
            if (findByUri2 == null) {
                return;
            }
            DownloadError error = findByUri2.getError();
            // A security block is lifted before requeueing; downloads with other errors are
            // requeued as they are.
            if (error != null && error.securityRelated) {
                findByUri2.unblock();
            }
            AppContext.getDownloadManager().moveToQueue(findByUri2, true);
        } else if (TextUtils.equals(action, "com.opera.android.action.RESUME_FAILED_DOWNLOADS")) {
            // Each entry may be a path or a URI. Entries that do not parse or match no download
            // are skipped, and each match is requeued whatever its error.
            String[] stringArrayExtra = intent.getStringArrayExtra("to-resume");
            if (stringArrayExtra == null) {
                return;
            }
            for (String str : stringArrayExtra) {
                ResourceUri uri = ResourceUri.fromPathOrUri(str);
                if (uri != null) {
                    Download findByUri3 = AppContext.getDownloadManager().findByUri(uri, 0);
                    if (findByUri3 != null) {
                        DownloadError failedError = findByUri3.getError();
                        if (failedError != null) {
                            boolean blocked = failedError.securityRelated;
                        }
                        AppContext.getDownloadManager().moveToQueue(findByUri3, true);
                    }
                }
            }
        } else if (TextUtils.equals(action, "com.opera.android.action.STORAGE_WARNING_NOTIFICATION_MANAGE")) {
            // Closes the notification shade and other system dialogs so the screen opened next is
            // visible.
            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            // When something can be deleted, the downloads list opens in delete mode. Otherwise a
            // default ResultInfo is posted and the system storage settings open.
            if (AppContext.getDownloadManager().monitor.hasDeletableDownloads()) {
                Intent intent2 = new Intent();
                intent2.setAction("com.opera.android.action.SHOW_DOWNLOADS");
                intent2.putExtra("com.opera.android.extra.SHOW_DOWNLOADS_DELETE_MODE", true);
                startDownloadsActivity(intent2);
                return;
            }
            EventBus.post(ResultInfo.createDefault());
            context.startActivity(DownloadFileUtils.getStorageSettingsIntent());
        } else if (TextUtils.equals(action, "com.opera.android.action.STORAGE_WARNING_NOTIFICATION_DELETED")) {
            AppContext.getDownloadManager();
            // Tells the notification manager that the warning was dismissed; nothing else changes.
            DownloadNotificationManager.onWarningDismissed();
        }
    }
}
