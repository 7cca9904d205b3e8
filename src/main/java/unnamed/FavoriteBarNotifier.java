/*
 * Callback for the bitmap load. It stores the bitmaps on the builder and builds an ongoing,
 * non-clearable notification from five item slots plus a trailing Favorite Bar button. It posts
 * that notification under a fixed id, then calls the wrapped callback with null. That last call
 * happens whether or not building succeeded.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.List;

/**
 * Posts the Favorite Bar notification once the item bitmaps are available,
 * then reports back to the callback.
 */
final class FavoriteBarNotifier implements ValueConsumer {
    private final FavoritesRemoteBuilder builder;
    private final Context context;
    private final ValueConsumer callback;

    FavoriteBarNotifier(FavoritesRemoteBuilder builder, Context context, ValueConsumer callback) {
        this.builder = builder;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Receives the loaded bitmaps and shows the notification.
     */
    @Override
    public final void accept(Object result) {
        FavoritesRemoteBuilder builder = this.builder;
        Context context = this.context;
        ValueConsumer listener = this.callback;
        List<Bitmap> bitmaps = (List) result;
        // Must be set before populateViews, which reads one bitmap per slot by index.
        builder.bitmaps = bitmaps;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationBuilder notificationBuilder = new NotificationBuilder(builder.context, NotificationChannels.otherChannel.id);

            // set content of favorites and notification
            RemoteViews remoteViews = new RemoteViews(builder.context.getPackageName(), R.layout.favorite_bar_notification);
            // Empties the items container so only the five slots and the button added below end up
            // in it.
            remoteViews.removeAllViews(R.id.favorite_bar_items);
            builder.populateViews(remoteViews);

            // add the trailing button
            RemoteViews remoteItemView = builder.addItemView(remoteViews, R.layout.favorite_bar_notification_item);
            // The trailing button uses a tinted glyph bitmap instead of a site icon; clicking it
            // fires a FavoriteBarUiAction.
            Bitmap bmp = BitmapUtils.loadTintedDrawableBitmap(builder.context, R.string.glyph_favorite_bar_notifier_504);
            remoteItemView.setImageViewBitmap(R.id.favorite_bar_item_icon, bmp);
            PendingIntent pendingAction = new FavoriteBarUiAction(IntentOrigin.FAVORITES_BAR).createPendingIntent(builder.context);
            remoteItemView.setOnClickPendingIntent(R.id.favorite_bar_item_icon, pendingAction);

            notificationBuilder = notificationBuilder.setContent(remoteViews);
            notificationBuilder = notificationBuilder.setSmallIcon(R.drawable.ic_stat_favorites);
            // The values 0 and -1 match the Notification constants PRIORITY_DEFAULT and
            // VISIBILITY_SECRET.
            notificationBuilder.priority = 0;
            notificationBuilder.visibility = -1;
            // The time is left out: showWhen stays off.
            notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            // FLAG_NO_CLEAR is OR'd into the built Notification, on top of the ongoing flag set
            // through the builder.
            Notification localNotification = notificationBuilder.build();
            // Keep the bar from being cleared.
            localNotification.flags = localNotification.flags | Notification.FLAG_NO_CLEAR;

            // A fixed id makes each post replace the previous Favorite Bar notification instead of
            // adding a new one.
            notificationManager.notify(1338, localNotification);
        } catch (RuntimeException e) {
            // Failures are logged and not rethrown, so the callback below still runs.
            NewsLogger.report("FAVORITE_BAR", e);
        }

        // null carries no result; it only signals that the attempt has finished.
        listener.accept(null);
    }
}
