package com.opera.android.downloads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppContext;
import unnamed.ColorCompat;
import unnamed.DownloadNotification;
import unnamed.DownloadNotificationGroup;
import unnamed.DownloadNotificationManager;
import unnamed.EventBus;
import unnamed.NotificationHelper;

/**
 * Foreground service that stays alive while downloads are tracked.
 */
public class DownloadService extends Service {

    /**
     * Created in onCreate and cleared in onDestroy, so it is null whenever the service is not
     * running.
     */
    private DownloadNotification downloadsHolder;
    private NotificationHelper notifier = new NotificationHelper("DownloadService", this);

    // Whether the service was last requested to run
    private static boolean stopDeferred;

    /**
     * Passes every notification group to the download notification manager.
     */
    public static void refreshStates() {
        // Despite the name, this clears every notification group rather than rebuilding any state.
        DownloadNotificationManager notifications = AppContext.getDownloadManager().networkSwitcher;
        DownloadNotificationGroup[] groups = DownloadNotificationGroup.values();
        for (DownloadNotificationGroup group : groups) {
            notifications.clearGroup(group);
        }
    }

    /**
     * Starts the service when set to true and asks it to stop itself when set to false.
     * Does nothing if the value is unchanged.
     */
    public static void setStopDeferred(boolean stopDeferred) {
        // The flag is static, so it tracks the last request across service instances; repeated
        // calls with the same value send no intent.
        if (DownloadService.stopDeferred != stopDeferred) {
            DownloadService.stopDeferred = stopDeferred;
            if (stopDeferred) {
                // start the service
                Intent i = new Intent(AppContext.getContext(), DownloadService.class);
                ColorCompat.startForegroundService(AppContext.getContext(), i);
            } else {
                // ask the service to stop itself
                Context context = AppContext.getContext();
                Intent i = new Intent(context, DownloadService.class);
                i.setAction("ACTION_STOP_DEFERRED");
                // The stop request also goes through startForegroundService, so onCreate runs and
                // posts the notification before onStartCommand sees the stop action.
                ColorCompat.startForegroundService(context, i);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadsHolder = new DownloadNotification();
        // The notification is shown during onCreate, on every start including the one carrying the
        // stop action.
        notifier.show(downloadsHolder.notificationId,
                downloadsHolder.buildNotification(AppContext.getDownloadManager().getDownloads()));
        // The observer is registered under the "all_downloads" key; onDestroy must remove it with
        // the same key.
        AppContext.getDownloadManager().cleaner.addObserver(downloadsHolder.progressListener, "all_downloads");
        EventBus.register(downloadsHolder.removeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed in the reverse order of registration before the holder is dropped,
        // since the holder owns both of them.
        EventBus.unregister(downloadsHolder.removeListener);
        AppContext.getDownloadManager().cleaner.removeObserver(downloadsHolder.progressListener, "all_downloads");
        downloadsHolder = null;
        notifier.cancel();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent reaches this point on a sticky restart and is treated as a request to keep
        // running.
        if (intent != null && "ACTION_STOP_DEFERRED".equals(intent.getAction())) {
            // stop request sent by setStopDeferred(false)
            stopSelf();
            return START_NOT_STICKY;
        }
        // Sticky, so the system recreates the service after it is killed unless a stop was
        // requested.
        return START_STICKY;
    }
}
