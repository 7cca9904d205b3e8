package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a Favorite Bar RemoteViews notification content for the given <code>Context</code>.
 */
final class FavoritesRemoteBuilder {
    Context context;
    final List<FavoriteBarItem> items;
    List<Bitmap> bitmaps;

    FavoritesRemoteBuilder(Context context, List<FavoriteBarItem> items) {
        this.context = context;
        // Items are copied, so later changes to the caller's list do not reach the built views.
        this.items = new ArrayList<>(items);
    }


    /**
     * Returns the n:th element of a <code>list</code>,
     * where <code>n == position</code> - or null if
     * not possible.
     */
    private static <T> T getOrNull(List<T> list, int position) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        boolean hasDatum = (position >= 0 && position < list.size());

        return hasDatum ? list.get(position) : null;
    }

    /** Adds one <code>viewResource</code> to <code>remoteViews</code> to back a single item, and return it. */
    final RemoteViews addItemView(RemoteViews remoteViews, int viewResource) {
        RemoteViews itemView = new RemoteViews(context.getPackageName(), viewResource);
        remoteViews.addView(R.id.favorite_bar_items, itemView);
        return itemView;
    }

    /**
     * Always adds exactly five item views, whatever the list sizes. bitmaps must be set first, or
     * getOrNull fails on a null list.
     */
    final void populateViews(RemoteViews remoteViews) {
        for (int index = 0; index < 5; ++index) {
            // slots past the end of the lists stay empty
            FavoriteBarItem item = getOrNull(this.items, index);
            Bitmap bitmap = getOrNull(this.bitmaps, index);

            // create a new backing View for the item
            RemoteViews remoteItemView = addItemView(remoteViews, R.layout.search_and_favorites_widget_item);
            remoteItemView.setTextViewText(R.id.widget_favorite_title, (item != null ? item.title : null));

            // A null bitmap is set as well, so empty slots and failed icons show no image.
            remoteItemView.setImageViewBitmap(R.id.widget_favorite_icon, bitmap);
            remoteItemView.setViewVisibility(R.id.widget_favorite_icon_frame, (item != null) ? View.VISIBLE : View.GONE);

            if (item == null) {
                // An empty slot gets a null click intent, so tapping it does nothing.
                remoteItemView.setOnClickPendingIntent(R.id.widget_favorite_item, null);
            } else {
                FavoriteBarAction actionButton = item.createAction(IntentOrigin.FAVORITES_BAR);
                PendingIntent action = actionButton.createPendingIntent(context);
                remoteItemView.setOnClickPendingIntent(R.id.widget_favorite_item, action);
            }

            // The extra view is shown only for RemoteFavoriteItem entries.
            boolean isRemoteItem = (item != null && item instanceof RemoteFavoriteItem);
            int visibility = isRemoteItem ? View.VISIBLE : View.GONE;
            remoteItemView.setViewVisibility(R.id.widget_favorite_remote_marker, visibility);
        }
    }
}
