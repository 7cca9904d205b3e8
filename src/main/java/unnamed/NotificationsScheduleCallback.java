/*
 * Consumes the notification list fetched for NotificationsRequestWorker and posts a
 * PushStatusEvent. The status is ONE for a null list, TWO for an empty one and ZERO when items
 * arrived. On ZERO the new notifications are appended to the worker's store, written back, and the
 * next schedule run is requested.
 */
package unnamed;

import com.opera.android.news.newsfeed.internal.NotificationScheduleWorker;
import com.opera.android.news.newsfeed.internal.NotificationsRequestWorker;

import java.util.List;

public final class NotificationsScheduleCallback implements ValueConsumer {
    final NotificationsRequestWorker worker;

    private NotificationsScheduleCallback(NotificationsRequestWorker worker) {
        this.worker = worker;
    }

    public NotificationsScheduleCallback(NotificationsRequestWorker worker, byte b) {
        this(worker);
    }

    @Override
    public final void accept(Object x) {
        PushFetchStatus status;
        List<PushNotification> newNotifications = (List) x;
        if (newNotifications == null) {
            status = PushFetchStatus.ONE;
        } else if (newNotifications.isEmpty()) {
            status = PushFetchStatus.TWO;
        } else {
            status = PushFetchStatus.ZERO;
            NewsFeedCache cache = NotificationsRequestWorker.getNotificationStore(this.worker);
            List items = cache.getItems();
            items.addAll(newNotifications);
            cache.setItems(items);
            NotificationScheduleWorker.scheduleNext();
        }
        EventBus.postOrDefer(new PushStatusEvent(status, (byte) 0));
    }
}
