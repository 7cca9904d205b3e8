package com.opera.android.app_widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.opera.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen search and favorites widget: placing it runs the update worker, which fills the
 * search bar and, once the favorites' icons are loaded, the row of favorite tiles.
 */
@RunWith(RobolectricTestRunner.class)
// The widget is placed before the browser has ever run in the process, so the favorites are not
// loaded yet. In the shared test JVM earlier tests have started the browser (the favorites are
// loaded: start stage 32768 is set for good), and then the user's own favorites load at once and
// race the default ones' icons. Instrumenting the provider as well gives this test a Robolectric
// sandbox (class loader and static state) of its own, like a fresh process.
@Config(shadows = SearchAndFavoritesWidgetTest.HomeScreen.class,
        instrumentedPackages = "com.opera.android.app_widget.SearchAndFavoritesWidgetProvider")
public class SearchAndFavoritesWidgetTest {
    /** The home screen: applies a partial update to the widget's shown view, as a launcher does. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    @Test
    public void placedWidgetShowsSearchBarAndDefaultFavorites() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        int id = widgets.createWidget(SearchAndFavoritesWidgetProvider.class, R.layout.search_and_favorites_widget);
        View widget = widgets.getViewFor(id);
        ViewGroup tiles = widget.findViewById(R.id.widget_favorites_container);
        // On a busy machine the worker and the icon loads (first use of many classes) can take
        // more than 10 s; the wait ends as soon as the tiles show.
        long deadline = System.currentTimeMillis() + 60000;
        while (tiles.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_search_bar).getVisibility());
        // The favorites that ship with the app stand in until the user's own have loaded.
        assertEquals(2, tiles.getChildCount());
        assertEquals("Wikipedia", ((TextView) tiles.getChildAt(0).findViewById(R.id.widget_favorite_title)).getText().toString());
        assertEquals("OpenStreetMap", ((TextView) tiles.getChildAt(1).findViewById(R.id.widget_favorite_title)).getText().toString());
        assertEquals(View.GONE, tiles.getChildAt(0).findViewById(R.id.widget_favorite_remote_marker).getVisibility());

        // The favorites button opens the speed dial in the browser.
        widget.findViewById(R.id.widget_favorites_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.opera.android.action.SHOW_UI", opened.getAction());
        assertEquals(3, opened.getIntExtra("com.opera.android.extra.SHOW_UI_ID", -1));
    }
}
