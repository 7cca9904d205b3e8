/*
 * Routes widget update requests to the background update worker.
 */
package com.opera.android.app_widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class SearchAndFavoritesWidgetProvider extends AppWidgetProvider {

    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] array) {
        SearchAndFavoritesWidgetUpdateWorker.enqueue();
    }

    public static void requestUpdate(final Context context) {
        final Intent intent = new Intent(context, SearchAndFavoritesWidgetProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // Broadcasts the standard update action with every placed widget's id, which comes back
        // through onUpdate; there the ids go unused and the worker is enqueued regardless.
        intent.putExtra("appWidgetIds", SearchAndFavoritesWidgetUpdateWorker.getWidgetIds(context));
        context.sendBroadcast(intent);
    }

}
