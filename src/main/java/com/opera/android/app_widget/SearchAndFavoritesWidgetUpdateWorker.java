/*
 * Background work that redraws the search-and-favorites home-screen widget. doWork runs
 * WidgetUpdateTask synchronously on the main thread and always reports success. Three listener
 * fields handle the asynchronous parts: loaded favorites get their icons fetched and handed to
 * WidgetRefreshCallback, a known search engine sets the engine icon, and a non-empty top trending
 * suggestion sets the search text. Changes go out as partial updates, so one piece can change
 * without rebuilding the rest.
 */
package com.opera.android.app_widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.opera.android.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AssetBitmapRequest;
import unnamed.BitmapUtils;
import unnamed.ContextHelper;
import unnamed.FavoriteBarLoader;
import unnamed.FavoriteBarItem;
import unnamed.FavoriteItemsListener;
import unnamed.IntentOrigin;
import unnamed.IntentUtils;
import unnamed.PrefName;
import unnamed.RemoteFavoriteItem;
import unnamed.SearchBarEngine;
import unnamed.SearchEngineChangeListener;
import unnamed.SearchEngineManager2;
import unnamed.SuggestionsObserver;
import unnamed.TrendingSuggestionProvider;
import unnamed.UiThreads;
import unnamed.WidgetRefreshCallback;
import unnamed.WidgetUpdateTask;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

public class SearchAndFavoritesWidgetUpdateWorker extends Worker {
    public final FavoriteBarLoader imageLoader;
    /**
     * Width in pixels used when loading favorite icons.
     */
    private final int thumbnailWidth;
    /**
     * Side length in pixels of the square search engine icon bitmap.
     */
    private final int thumbnailSize;

    private final FavoriteItemsListener favoritesListener = new FavoriteItemsListener() {
        @Override
        public final void onItemsLoaded(List<FavoriteBarItem> list) {
            // Records that favorites have loaded before the icons are fetched.
            AppContext.getPreferences(PrefName.APP_WIDGET).edit().putBoolean("favorites_loaded_key", true).apply();
            loadFavoriteIcons(AppContext.get(), list);
        }
    };

    public final SearchEngineChangeListener searchProviderListener = new SearchEngineChangeListener() {
        @Override
        public final void onSearchEngineChanged() {
            SearchEngineManager2 manager = SearchEngineManager2.getInstance();
            SearchBarEngine searchEngine = manager.currentEngine;
            // Waits for an engine: the listener stays registered until one is available, then
            // removes itself so it acts once.
            if (searchEngine == null) {
                return;
            }
            manager.removeListener(this);
            final Context context = AppContext.get();
            for (int appWidgetId : getWidgetIds(context)) {
                // A fresh RemoteViews for each widget holds only the icon; the partial update
                // leaves the rest of the layout untouched.
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.search_and_favorites_widget);
                bindSearchIcon(context, remoteViews, searchEngine);
                updateWidget(context, appWidgetId, remoteViews);
            }
        }
    };
    public final SuggestionsObserver searchEngineListener = new SuggestionsObserver() {
        @Override
        public final void onSuggestionsChanged() {
            TrendingSuggestionProvider suggestionsProvider = TrendingSuggestionProvider.getInstance();
            String topSuggestion = suggestionsProvider.getTopSuggestion();
            // Null or empty suggestions keep the observer registered; the first non-empty one is
            // applied to every widget and ends observation.
            if (TextUtils.isEmpty(topSuggestion)) {
                return;
            }
            suggestionsProvider.observers.remove(this);
            final Context context = AppContext.get();
            for (int appWidgetId : getWidgetIds(context)) {
                final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.search_and_favorites_widget);
                bindSearchText(context, remoteViews, topSuggestion);
                updateWidget(context, appWidgetId, remoteViews);
            }
        }
    };

    public SearchAndFavoritesWidgetUpdateWorker(final Context context, final WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.widget_favorite_icon_width);
        this.thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.widget_search_icon_size);
        (this.imageLoader = new FavoriteBarLoader(context.getResources().getInteger(R.integer.widget_favorites_count))).listener = this.favoritesListener;
    }

    public final void bindSearchIcon(final Context context, final RemoteViews remoteViews, final SearchBarEngine searchEngine) {
        remoteViews.setImageViewBitmap(R.id.widget_search_engine_icon, BitmapUtils.drawableToBitmap(searchEngine.getIcon(context), this.thumbnailSize, this.thumbnailSize));
    }

    public static void bindSearchText(final Context context, final RemoteViews remoteViews, final String text) {
        remoteViews.setTextViewText(R.id.widget_search_text, text);
        remoteViews.setImageViewBitmap(R.id.widget_search_trending_icon, BitmapUtils.loadDrawableBitmap(context, R.string.glyph_widget_trending));
    }

    public static List<FavoriteBarItem> loadDefaultItems(final Context context) {
        // Each entry is the resource id of a nested array of three strings. Entries with id 0, or
        // with an empty first or second string, are skipped, while the third may be empty. Both
        // arrays are recycled after reading.
        final TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.widget_default_favorites);
        final List<FavoriteBarItem> list = new ArrayList<>(obtainTypedArray.length());
        for (int i = 0; i < obtainTypedArray.length(); ++i) {
            final int resourceId = obtainTypedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                final TypedArray obtainTypedArray2 = context.getResources().obtainTypedArray(resourceId);
                final String string = obtainTypedArray2.getString(0);
                final String string2 = obtainTypedArray2.getString(1);
                final String string3 = obtainTypedArray2.getString(2);
                obtainTypedArray2.recycle();
                if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)) {
                    continue;
                }
                list.add(new AssetBitmapRequest(string, string2, string3));
            }
        }
        obtainTypedArray.recycle();
        return list;
    }

    public final void loadFavoriteIcons(final Context context, final List<FavoriteBarItem> list) {
        // The callback is given this worker, the context and the same item list.
        FavoriteBarLoader.loadBitmaps(context, list, this.thumbnailWidth, new WidgetRefreshCallback(this, context, list));
    }

    public static void updateWidget(final Context context, final int n, final RemoteViews remoteViews) {
        // A partial update merges these views into the widget's current ones instead of replacing
        // the whole layout.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(n, remoteViews);
    }

    public static int[] getWidgetIds(final Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, SearchAndFavoritesWidgetProvider.class));
    }

    public static void bindFavorites(final Context context, final RemoteViews remoteViews, final List<FavoriteBarItem> list, final List<Bitmap> list2) {
        // Clearing first stops repeated binds from stacking duplicate items.
        remoteViews.removeAllViews(R.id.widget_favorites_container);
        for (int i = 0; i < list.size(); ++i) {
            final FavoriteBarItem item = list.get(i);
            final RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.search_and_favorites_widget_item);
            // Bitmaps are matched to items by index. A null list or a null entry leaves the icon
            // unset, and a non-null list must be at least as long as the items.
            if (list2 != null) {
                final Bitmap bitmap = list2.get(i);
                if (bitmap != null) {
                    remoteViews2.setImageViewBitmap(R.id.widget_favorite_icon, bitmap);
                }
            }
            remoteViews2.setTextViewText(R.id.widget_favorite_title, item.title);
            // The marker shows only for remote items.
            remoteViews2.setViewVisibility(R.id.widget_favorite_remote_marker, (item instanceof RemoteFavoriteItem) ? View.VISIBLE : View.GONE);
            // Each item opens its own action, tagged as coming from the app widget.
            remoteViews2.setOnClickPendingIntent(R.id.widget_favorite_item, item.createAction(IntentOrigin.APP_WIDGET).createPendingIntent(context));
            remoteViews.addView(R.id.widget_favorites_container, remoteViews2);
        }
    }

    public static PendingIntent createPendingActivity(Context context, Intent intent) {
        // A fresh request code on each call keeps PendingIntents whose intents differ only in
        // extras from replacing one another.
        return PendingIntent.getActivity(context, IntentUtils.nextId(), intent, 0);
    }

    static void enqueue() {
        final WorkRequest request = new OneTimeWorkRequest.Builder(SearchAndFavoritesWidgetUpdateWorker.class).build();
        ContextHelper.initialize(AppContext.get());
        // KEEP drops this request while work with the same name is pending or running.
        WorkManager.getInstance().beginUniqueWork("SearchAndFavoritesWidgetUpdateWorker", ExistingWorkPolicy.KEEP, request).enqueue();
    }

    public static Intent createWidgetIntent(final Context context, final String s) {
        final Intent browserIntent = IntentUtils.createBrowserIntent(context, IntentOrigin.APP_WIDGET);
        // Reuses an existing browser activity by clearing those above it and delivering the intent
        // to it, or else starts it in a new task, which a non-activity context needs.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        browserIntent.setAction(s);
        return browserIntent;
    }

    @Override
    public final Result doWork() {
        // Blocks the worker thread until the task finishes on the main thread; the result is
        // success regardless.
        UiThreads.runOnMainSync(new WidgetUpdateTask(this));
        return Result.success();
    }

}
