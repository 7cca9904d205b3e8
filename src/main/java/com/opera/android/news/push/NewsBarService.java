/*
 * Keeps a notification on screen while the service runs and listens for the device being unlocked
 * and the screen turning off. onCreate registers the two receivers through a tracked list that
 * onDestroy walks to unregister them. Each start command posts the notification that AppLifecycle
 * provides. If none exists and none was posted before, the service reports the case, posts a
 * minimal placeholder and stops itself.
 */
package com.opera.android.news.push;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.opera.android.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLifecycle;
import unnamed.CrashReporter;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationHelper;
import unnamed.ReportException;
import unnamed.ScreenOffReceiver;
import unnamed.UserPresentReceiver;

public final class NewsBarService extends Service {

    /**
     * Every receiver registered through registerTrackedReceiver, kept so onDestroy can unregister
     * exactly those.
     */
    private final List<BroadcastReceiver> receivers= new ArrayList<>();
    private final NotificationHelper notifier = new NotificationHelper("NewsBarService", this);
    /**
     * Becomes true the first time a real notification is posted; after that, a start with no
     * notification keeps the service running instead of stopping it.
     */
    private boolean notificationShown;

    private void registerTrackedReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        registerReceiver(receiver, filter);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        registerTrackedReceiver(new UserPresentReceiver((byte) 0), new IntentFilter(Intent.ACTION_USER_PRESENT));
        registerTrackedReceiver(new ScreenOffReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public final void onDestroy() {
        // Clearing after unregistering stops a second pass from unregistering the same receivers
        // again.
        for (BroadcastReceiver receiver : receivers) unregisterReceiver(receiver);
        receivers.clear();

        notifier.release();

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int result;

        Notification n = AppLifecycle.getInstance().getNotification();
        // Stops only when there is no notification now and none was ever posted by this instance.
        if (n == null && !notificationShown) {
            CrashReporter.reportSampled(new ReportException("NewsBarService started with no notification"), 1);

            // A placeholder notification is still posted before the service stops itself
            NotificationBuilder builder = new NotificationBuilder(this, NotificationChannels.newsChannel.id)
                    .setSmallIcon(R.drawable.ic_stat_opera);
            builder.priority = -2;
            builder.category = "status";
            notifier.show(1337, builder.setContentText("").build());

            // Not sticky, so the system does not recreate the service after this stop.
            stopSelf();
            result = START_NOT_STICKY;
        } else {
            // A later start with no notification lands here when one was posted before: nothing is
            // reposted and the service stays sticky.
            if (n != null) {
                notificationShown = true;
                notifier.show(1337, n);
            }
            result = START_STICKY;
        }
        return result;
    }
}
