package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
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
        controller = BrowserStart.start();
        activity = controller.get();
        // The start's native library and then sync (which holds the bookmarks) come up.
        SpeedDialStart.ensureLoaded();
        for (int i = 0; i < 500 && !AccountState.isReady(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        om.BookmarksStore.reset();
    }

    private static void idle() {
        BrowserStart.idle();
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
        pageMenuItem(BOOKMARKS_ITEM).performClick();
        idle();
        // The editor holds the page's address; its done button keeps the bookmark under the title.
        assertEquals("http://example.com/", ((EditText) activity.findViewById(R.id.bookmark_edit_url)).getText().toString());
        ((EditText) activity.findViewById(R.id.bookmark_edit_title)).setText("Example");
        activity.findViewById(R.id.action_button).performClick();
        idle();

        ListView list = openBookmarks();
        View row = rowWithText(list, "Example");
        assertNotNull(row);
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        idle();
        assertEquals("http://example.com/", activity.tabManager.getActiveTab().getUrl());
    }
}
