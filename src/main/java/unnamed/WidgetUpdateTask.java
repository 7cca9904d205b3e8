/*
 * Refreshes every search-and-favorites app widget from current settings, then arranges for parts
 * that are not ready to be filled in later. run reads which parts are enabled, the current search
 * engine and the top trending suggestion. It then builds fresh RemoteViews for each widget id and
 * pushes them to AppWidgetManager. Afterwards it triggers loading of favorite icons and, when the
 * engine or suggestion is missing, registers the worker's listeners.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.app_widget.SearchAndFavoritesWidgetUpdateWorker;

public final class WidgetUpdateTask implements Runnable
{
    private final SearchAndFavoritesWidgetUpdateWorker worker;

    public WidgetUpdateTask(final SearchAndFavoritesWidgetUpdateWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        final SearchAndFavoritesWidgetUpdateWorker worker = this.worker;
        // Each part is switched on by its own option flag in the discover settings.
        boolean shouldShowSearch = ((DiscoverSettings)DiscoverCategoriesSetting.getInstance().getValue()).hasOption(524288);
        boolean shouldShowFavorites = ((DiscoverSettings)DiscoverCategoriesSetting.getInstance().getValue()).hasOption(1048576);
        // With neither part enabled, the widget shows both
        if (!shouldShowSearch && !shouldShowFavorites) {
            shouldShowFavorites = (shouldShowSearch = true);
        }
        final Context context = AppContext.getContext();
        final SearchEngineManager2 engineManager = SearchEngineManager2.getInstance();
        final SearchBarEngine searchEngine = engineManager.currentEngine;
        final boolean hasSearchEngine = searchEngine != null;
        final TrendingSuggestionProvider instance = TrendingSuggestionProvider.getInstance();
        final String topSuggestion = instance.getTopSuggestion();
        final boolean hasTopSuggestion = !TextUtils.isEmpty(topSuggestion);
        // The engine and the suggestion are read once, before the loop, so every widget shows the
        // same values.
        for (final int widgetId : SearchAndFavoritesWidgetUpdateWorker.getWidgetIds(context)) {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.search_and_favorites_widget);
            // The engine icon and the suggestion text are bound only when present; otherwise the
            // layout keeps what it was inflated with.
            if (shouldShowSearch) {
                if (hasSearchEngine) {
                    worker.bindSearchIcon(context, remoteViews, searchEngine);
                }
                if (hasTopSuggestion) {
                    SearchAndFavoritesWidgetUpdateWorker.bindSearchText(context, remoteViews, topSuggestion);
                }
                remoteViews.setImageViewBitmap(R.id.widget_search_action_button, BitmapUtils.loadDrawableBitmap(context, R.string.glyph_refresher_57f));
                // The action button and the search bar send the same SHOW_UI action with different
                // ids, 19 and 12.
                final Intent widgetIntent = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(context, "com.opera.android.action.SHOW_UI");
                widgetIntent.putExtra("com.opera.android.extra.SHOW_UI_ID", 19);
                remoteViews.setOnClickPendingIntent(R.id.widget_search_action_button, SearchAndFavoritesWidgetUpdateWorker.createPendingActivity(context, widgetIntent));
                final Intent widgetIntent2 = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(context, "com.opera.android.action.SHOW_UI");
                widgetIntent2.putExtra("com.opera.android.extra.SHOW_UI_ID", 12);
                remoteViews.setOnClickPendingIntent(R.id.widget_search_bar, SearchAndFavoritesWidgetUpdateWorker.createPendingActivity(context, widgetIntent2));
            }
            // Visibility is set whether or not the part was bound, so a part that is switched off
            // is hidden on the next run.
            remoteViews.setViewVisibility(R.id.widget_search_bar, shouldShowSearch ? View.VISIBLE : View.GONE);
            if (shouldShowFavorites) {
                remoteViews.setImageViewBitmap(R.id.widget_favorites_button, BitmapUtils.loadDrawableBitmap(context, R.string.glyph_widget_favorites));
                final Intent widgetIntent3 = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(context, "com.opera.android.action.SHOW_UI");
                widgetIntent3.putExtra("com.opera.android.extra.SHOW_UI_ID", 3);
                remoteViews.setOnClickPendingIntent(R.id.widget_favorites_button, SearchAndFavoritesWidgetUpdateWorker.createPendingActivity(context, widgetIntent3));
            }
            remoteViews.setViewVisibility(R.id.widget_favorites_container, shouldShowFavorites ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.widget_favorites_button, shouldShowFavorites ? View.VISIBLE : View.GONE);
            int visibility;
            // 0 is View.VISIBLE and 8 is View.GONE. Because the neither case was turned into both
            // above, the divider shows only when both parts show.
            if (shouldShowFavorites == shouldShowSearch) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            remoteViews.setViewVisibility(R.id.widget_divider, visibility);
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
        }
        // Default favorite icons load only while the favorites_loaded_key preference is false; the
        // image loader is refreshed on every run that shows favorites.
        if (shouldShowFavorites) {
            if (!AppContext.getPreferences(PrefName.APP_WIDGET).getBoolean("favorites_loaded_key", false)) {
                worker.loadFavoriteIcons(context, SearchAndFavoritesWidgetUpdateWorker.loadDefaultItems(context));
            }
            worker.imageLoader.refresh();
        }
        // The worker's listeners are added only for what was missing in this run: the engine
        // listener when there is no engine, and the suggestion observer when there is no
        // suggestion.
        if (shouldShowSearch) {
            if (!hasSearchEngine) {
                engineManager.addListener(worker.searchProviderListener);
            }
            if (!hasTopSuggestion) {
                instance.observers.add(worker.searchEngineListener);
            }
        }
    }
}
