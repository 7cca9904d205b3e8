/*
 * Keeps the polled news-feed notifications in a file-backed NotificationStore capped at 20 items.
 * The store is created lazily on first use.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class NewsFeedCache extends ActionStorage {
    private final Lazy<NotificationStore> cache = new Lazy<NotificationStore>() {

        @Override
        protected final NotificationStore compute() {
            return new NotificationStore(BaseNotificationHandler.filesDirPrefix + "newsfeed_polled", 20);
        }
    };

    NewsFeedCache(Context context, PushNotificationFactory factory) {
        super(context, factory);
    }

    public final List<PushNotification> getItems() {
        // Loading and saving lock on the same Lazy object, so a read never overlaps a write.
        synchronized(cache) {
            return this.cache.get().load(this.context, this.factory);
        }
    }

    public final void setItems(List<PushNotification> items) {
        // Trims from the front of the caller's list, which must be mutable. With 23 items the
        // first three are removed, each posting a disabled event, before the remaining 20 are
        // saved.
        while(items.size() > 20) {
            PushNotification notification = items.remove(0);
            RequestConfig config = new RequestConfigBuilder(LevelKind.LEVEL_1, notification).withListener(CategoryKind.VARIANT_2).withEnabled(false).config;
            EventBus.postOrDefer(config);
        }

        synchronized(cache) {
            this.cache.get().save(items);
        }
    }
}
