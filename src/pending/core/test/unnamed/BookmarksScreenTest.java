package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.app_widget.SearchAndFavoritesWidgetUpdateWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Bookmarks in the browser activity: the page menu's "add to bookmarks" opens the bookmark editor
 * for the open page, whose done button keeps it; the bookmarks screen (the home-screen widget's
 * bookmarks button opens it) lists it and opens the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarksScreenTest {
    private static final int BOOKMARKS_ITEM = 2131362465;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        om.BookmarksStore.reset();
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(2); i++) {
            idle();
            Thread.sleep(10);
        }
        controller = Robolectric.buildActivity(MiniActivity.class).setup();
        activity = controller.get();
        idle();
        // The start's native library and then sync (which holds the bookmarks) come up.
        SpeedDialStart.ensureLoaded();
        for (int i = 0; i < 500 && !AccountState.isReady(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        om.BookmarksStore.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View pageMenuItem(int id) {
        activity.findViewById(R.id.page_actions).performClick();
        idle();
        View item = null;
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.findViewById(id) != null) {
                item = window.findViewById(id);
            }
        }
        return item;
    }

    /** The bookmarks screen, as the home-screen widget's bookmarks button opens it. */
    private ListView openBookmarks() {
        Intent intent = SearchAndFavoritesWidgetUpdateWorker.createWidgetIntent(activity, "com.opera.android.action.SHOW_UI");
        intent.putExtra("com.opera.android.extra.SHOW_UI_ID", 19);
        controller.newIntent(intent);
        idle();
        return activity.findViewById(R.id.list);
    }

    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (containsText(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pageAddedFromThePageMenuIsListedInTheBookmarksAndOpensFromThere() {
        activity.openUrl("http://example.com/");
        idle();
        Object rec = new Object() { @Subscribe public void on(NamedFolder f) { System.out.println("PROBE namedfolder " + f.title + " " + f.folder); } @Subscribe public void on2(FragmentTransition f) { System.out.println("PROBE transition " + f.fragment + " transparent=" + f.transparent + " pending=" + activity.popupCoordinator.queue.pending.size()); } };
        EventBus.register(rec);
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentViewCreated(android.support.v4.app.FragmentManager fm, android.support.v4.app.Fragment f, View v, android.os.Bundle b) { System.out.println("PROBE created " + f); }
            @Override public void onFragmentViewDestroyed(android.support.v4.app.FragmentManager fm, android.support.v4.app.Fragment f) { System.out.println("PROBE destroyed " + f); new Throwable().printStackTrace(System.out); }
        }, true);
        View it = pageMenuItem(BOOKMARKS_ITEM);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        android.support.v4.app.FragmentManager.enableDebugLogging(true);
        System.out.println("PROBE item " + it + " enabled=" + it.isEnabled());
        it.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("PROBE queue " + activity.popupCoordinator.queue.pending.size() + " locked=" + activity.popupCoordinator.queue.isIdle() + " modal=" + activity.popupCoordinator.queue.hasModal());
        System.out.println("PROBE items " + activity.popupCoordinator.queue.items + " back=" + activity.getSupportFragmentManager().getBackStackEntryCount());
        System.out.println("PROBE frags " + activity.getSupportFragmentManager().getFragments());
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getView() != null) LibSvcProbeTest.dump(f.getView(), "F ");
        EditText title = activity.findViewById(R.id.bookmark_edit_title);
        assertEquals("http://example.com/", ((EditText) activity.findViewById(R.id.bookmark_edit_url)).getText().toString());
        title.setText("Example");
        activity.findViewById(R.id.action_button).performClick();
        idle();

        ListView list = openBookmarks();
        LibSvcProbeTest.dump(list, "");
        View row = rowWithText(list, "Example");
        assertNotNull(row);
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        idle();
        assertEquals("http://example.com/", activity.tabManager.getActiveTab().getUrl());
    }
}
