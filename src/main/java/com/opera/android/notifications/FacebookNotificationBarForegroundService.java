/*
 * Keeps a sticky service in the foreground with a notification that is built off the main thread.
 * onStartCommand wraps the notification supplier in a reactive chain. The chain calls the supplier
 * on the background scheduler and hands the result, on the main thread, to a callback given this
 * service. The resulting observer is kept as the subscription. Until the service has gone
 * foreground, the background stage of that chain is also kept in notificationSource. onDestroy
 * then subscribes to it once more and shows its last notification before it disposes the
 * subscription and releases the helper.
 */
package com.opera.android.notifications;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import unnamed.ForegroundServiceCallback;
import unnamed.AppContext;
import unnamed.CallableObservable;
import unnamed.CallbackObserver;
import unnamed.FbBarNotificationCallable;
import unnamed.LastItemObserver;
import unnamed.MainThreadScheduler;
import unnamed.NewsLogger;
import unnamed.NotificationHelper;
import unnamed.ObserveOnObservable;
import unnamed.RxAction;
import unnamed.RxAssemblyHooks;
import unnamed.RxCallbacks;
import unnamed.RxConsumer;
import unnamed.RxDefaults;
import unnamed.RxDisposable;
import unnamed.RxObservable;
import unnamed.RxPreconditions;
import unnamed.RxScheduler;
import unnamed.SubscribeOnObservable;

public class FacebookNotificationBarForegroundService extends Service {

    private NotificationHelper foregroundHelper =
            new NotificationHelper("FacebookNotificationBarForegroundService", this);

    /**
     * Holds only the observer from the latest onStartCommand; each call overwrites it, so
     * onDestroy disposes just that one.
     */
    public RxDisposable subscription;
    public RxObservable<Notification> notificationSource;
    /**
     * Set only after startForeground succeeds and never reset, so later starts stop storing the
     * source.
     */
    private boolean foregroundStarted;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Non-null only when a start stored a source and the service has not gone foreground
        // since, so a notification is still posted before teardown.
        if (notificationSource != null) {
            // Wait for the last notification of the source and show it
            LastItemObserver<Notification> lastItemObserver = new LastItemObserver<>();
            notificationSource.subscribe(lastItemObserver);
            Notification notification = lastItemObserver.awaitItem();
            if (notification != null) {
                // A source that finished without any notification is skipped here.
                showForeground(notification);
            }
        }
        if (subscription != null) {
            subscription.dispose();
        }
        // Released only after the last showForeground call above, which still uses the helper.
        foregroundHelper.release();
        super.onDestroy();
    }

    /**
     * notificationSource is cleared only on success; a RuntimeException is reported under FB_BAR
     * and the service asks to stop itself.
     */
    public final void showForeground(Notification notif) {
        try {
            // Service starts in foreground mode
            foregroundHelper.startForeground(1339, notif);
            foregroundStarted = true;
            notificationSource = null;
        } catch (RuntimeException e) {
            NewsLogger.report("FB_BAR", e);
            stopSelf();
        }
    }

    private final Callable<Notification> notificationSupplier = new FbBarNotificationCallable(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RxPreconditions.requireNonNull(notificationSupplier, "supplier is null");
        RxObservable fromCallable = RxAssemblyHooks.onAssembly(
                (RxObservable) new CallableObservable(notificationSupplier));
        RxScheduler backgroundScheduler = AppContext.backgroundScheduler();
        RxPreconditions.requireNonNull(backgroundScheduler, "scheduler is null");
        // onDestroy subscribes to this stage, which comes before the observeOn step, so the item
        // it waits for is not routed through the main-thread scheduler.
        RxObservable<Notification> source = RxAssemblyHooks.onAssembly(
                new SubscribeOnObservable(fromCallable, backgroundScheduler));
        RxScheduler mainScheduler = MainThreadScheduler.get();
        int bufferSize = RxDefaults.bufferSize();
        RxPreconditions.requireNonNull(mainScheduler, "scheduler is null");
        RxPreconditions.verifyPositive(bufferSize, "bufferSize");
        RxObservable observed = RxAssemblyHooks.onAssembly(
                new ObserveOnObservable(source, mainScheduler, bufferSize));

        RxConsumer<Notification> onNext = new ForegroundServiceCallback(this);
        RxConsumer onError = RxCallbacks.DEFAULT_ON_ERROR;
        RxAction onComplete = RxCallbacks.EMPTY_ACTION;
        RxConsumer onSubscribe = RxCallbacks.emptyConsumer();
        RxPreconditions.requireNonNull(onNext, "onNext is null");
        RxPreconditions.requireNonNull(onError, "onError is null");
        RxPreconditions.requireNonNull(onComplete, "onComplete is null");
        RxPreconditions.requireNonNull(onSubscribe, "onSubscribe is null");
        CallbackObserver observer = new CallbackObserver<>(onNext, onError, onComplete, onSubscribe);
        observed.subscribe(observer);
        // Kept so onDestroy can dispose this chain.
        subscription = observer;

        // Once the service is in the foreground, onDestroy has nothing left to post, so the source
        // is not stored.
        if (!foregroundStarted) {
            notificationSource = source;
        }

        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, which builds a new chain.
        return START_STICKY;
    }

}
