/*
 * Receives a list once it is ready and rebuilds every search-and-favorites widget with it, pairing
 * it with the item list given at construction.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import com.opera.android.app_widget.SearchAndFavoritesWidgetUpdateWorker;

import java.util.List;

public final class WidgetRefreshCallback implements ValueConsumer
{
    private final SearchAndFavoritesWidgetUpdateWorker worker;
    private final Context context;
    private final List items;

    public WidgetRefreshCallback(final SearchAndFavoritesWidgetUpdateWorker worker,
                                        final Context context, final List items){
        this.worker = worker;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void accept(final Object o) {
        final Context context = this.context;
        final List items = this.items;
        final List list2 = (List) o;
        // Each widget gets fresh RemoteViews from the widget layout, with favorites bound from
        // both lists; with no widget ids nothing is updated.
        for (final int widgetId : SearchAndFavoritesWidgetUpdateWorker.getWidgetIds(context)) {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.search_and_favorites_widget);
            SearchAndFavoritesWidgetUpdateWorker.bindFavorites(context, remoteViews, items, list2);
            SearchAndFavoritesWidgetUpdateWorker.updateWidget(context, widgetId, remoteViews);
        }
    }
}
