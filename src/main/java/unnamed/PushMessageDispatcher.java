/*
 * Runnable that routes one incoming Firebase message to the handler for the channel it came from.
 * The channel is found by matching the message's sender against each provider's sender id. News
 * messages become notification intents for PushNotificationService, Leanplum messages post a stats
 * config and sync messages enqueue an invalidation. Facebook messages that carry a notification
 * payload go to FacebookNotificationUpdater.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.firebase.OperaFirebaseMessagingService;
import com.opera.android.gcm.PushNotificationService;
import com.opera.android.sync.SyncGcmWriteMessageWorker;

import java.util.Map;

public final class PushMessageDispatcher implements Runnable {
    private final OperaFirebaseMessagingService service;
    private final RemoteMessage message;

    /**
     * Constructor.
     *
     * @param service Parent service
     * @param message Push message
     */
    public PushMessageDispatcher(OperaFirebaseMessagingService service, RemoteMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        final OperaFirebaseMessagingService service = this.service;
        final RemoteMessage message = this.message;
        final PushManager pushManager = AppContext.getPushManager();

        // Stage 1: detect channel; topic messages belong to no channel
        PushChannel channel = null;
        String senderId = message.a.getString("from");
        // A null sender, a "/topics/" sender or a sender id that matches no provider leaves
        // channel null, and the message is dropped.
        if (senderId != null && !senderId.startsWith("/topics/")) {
            for (Map.Entry<PushChannel, PushProvider> e :
                    pushManager.providers.entrySet()) {
                // The match is exact string equality, and the first matching entry found is used.
                if (senderId.equals(e.getValue().senderId)) {
                    channel = e.getKey();
                    break;
                }
            }
        }

        // Stage 2: deliver message
        if (channel != null) {
            switch (channel) {
                case NEWS_SERVER:
                    // News messages are discarded while the news notification setting is off.
                    if (AppInitializer.getSettingsManager().isNewsNotificationsEnabled()) {
                        final Bundle extras =
                                PushDataMapper.fromPushData(message.a());
                        // Marks the extras with the FIREBASE origin value before the service
                        // intent is built.
                        extras.putInt("origin", NotificationOrigin.FIREBASE.value);
                        PushNotificationService.enqueue(service,
                                PushNotificationService.buildNewNotificationIntent(
                                        service, extras));
                    }
                    return;
                case LEANPLUM:
                    EventBus.postOrDefer(RequestConfigFactory.createWithDefaults(LevelKind.LEVEL_2).config);
                    return;
                case SYNC:
                    SyncGcmWriteMessageWorker.enqueueInvalidation(message.a().get("invalidation"));
                    return;
                case FACEBOOK:
                    final boolean isFacebookPush =
                            message.a().get("notification") != null;
                    // Only a message with a non-null notification entry reaches
                    // FacebookNotificationUpdater, and NewsPushTracker is initialized first.
                    if (isFacebookPush) {
                        NewsPushTracker.initialize();
                        final Map<String, String> map = message.a();
                        if (map != null && !map.isEmpty()) {
                            final String notification = map.get("notification");
                            if (notification != null) {
                                FacebookNotificationUpdater.handlePush(notification, null);
                            }
                        }
                    }
                    return;
                // APPSFLYER has no case, so its messages are ignored here.
                default:
                    return;
            }
        }
    }
}
