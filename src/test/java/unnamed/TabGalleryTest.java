package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;


import com.opera.android.MiniActivity;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.tabui.TabGalleryContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phone's tab gallery, opened from the tabs button of the bottom bar: its tabs are drawn by the
 * GL view and moved by a finger on it. There is no GPU here: the test plays the display, drawing
 * the GL view's frames with a GL that draws nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabGalleryTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;
    private boolean surface;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        idle();
        // The tabs left by earlier tests close; as after the last tab, one opens on the start page.
        for (Tab tab : new ArrayList<>(activity.tabManager.getTabs())) {
            activity.closeTab(tab);
        }
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /** Plays the display for a while (the surface is sized the first time). */
    private void frames(int count) throws Exception {
        BrowserStart.galleryFrames(activity, count, !surface);
        surface = true;
    }

    /** The bottom bar's tabs button opens the gallery, which plays in. */
    private void openGallery() throws Exception {
        activity.findViewById(R.id.toolbar_tabs_button).performClick();
        idle();
        frames(40);
    }

    /** A finger on the GL view that draws the gallery: down at the start, moved in steps, up at the end. */
    private void touch(float fromX, float fromY, float toX, float toY) throws Exception {
        View view = activity.findViewById(R.id.browser_url_view);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger rests before it lifts: no fling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        frames(60);
    }

    private void tap(float x, float y) throws Exception {
        View view = activity.findViewById(R.id.browser_url_view);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(60);
    }

    private Tab tabWith(String url) {
        for (Tab tab : activity.tabManager.getTabs()) {
            if (url.equals(tab.getUrl())) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void theTabsButtonOpensTheGalleryWhereATabIsPickedOrSwipedAway() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/")));
        idle();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.example/")));
        idle();
        int count = activity.tabManager.getTabCount();
        Tab a = tabWith("https://a.example/");

        openGallery();
        TabGalleryContainer gallery = activity.tabGallery;
        View modeToolbar = activity.findViewById(R.id.tab_gallery_mode_toolbar);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_gallery_toolbar).getVisibility());
        // The gallery stands at the active tab, the last one.
        assertEquals("Tab " + count + " of " + count, modeToolbar.getContentDescription());

        // One page back, then a tap picks that tab: the gallery zooms into it and goes.
        View gl = activity.findViewById(R.id.browser_url_view);
        float w = gl.getWidth(), h = gl.getHeight();
        touch(w / 4, h / 2, w * 3 / 4, h / 2);
        assertEquals("Tab " + (count - 1) + " of " + count, modeToolbar.getContentDescription());
        tap(w / 2, h / 2);
        assertSame(a, activity.tabManager.getActiveTab());
        assertEquals(View.INVISIBLE, gallery.getVisibility());

        // Again, one page on to the last tab, which a finger drags up and away: it closes, and
        // the gallery stays.
        openGallery();
        touch(w * 3 / 4, h / 2, w / 4, h / 2);
        touch(w / 2, h / 2, w / 2, 0);
        assertEquals(count - 1, activity.tabManager.getTabCount());
        assertNull(tabWith("https://b.example/"));
        assertSame(a, activity.tabManager.getActiveTab());
        assertEquals(View.VISIBLE, gallery.getVisibility());

        // Back leaves the gallery for the tab it stands at.
        activity.onBackPressed();
        frames(60);
        assertEquals(View.INVISIBLE, gallery.getVisibility());
        assertSame(a, activity.tabManager.getActiveTab());

        // Its new-tab button opens a tab on the start page.
        openGallery();
        activity.findViewById(R.id.tabgallery_toolbar_new_tab_button).performClick();
        frames(60);
        assertEquals(count, activity.tabManager.getTabCount());
        assertTrue(activity.tabManager.getActiveTab().isStartPage());
    }

    /** A tab flicked up fast, not dragged far, is flung away: the fling's projected travel closes it. */
    @Test
    public void aTabFlickedUpFastIsFlungAwayAndCloses() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/")));
        idle();
        int count = activity.tabManager.getTabCount();
        openGallery();
        View gl = activity.findViewById(R.id.browser_url_view);
        float x = gl.getWidth() / 2, y = gl.getHeight() / 2, to = y - gl.getHeight() / 10;
        long down = SystemClock.uptimeMillis();
        gl.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            gl.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + (to - y) * i / 4, 0));
        }
        gl.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        frames(60);
        assertEquals(count - 1, activity.tabManager.getTabCount());
        assertNull(tabWith("https://a.example/"));
    }

    /**
     * The page is laid out above the bottom bar (FullscreenListener hands the bar's offset to the
     * tab's page): once the gallery has gone, the bar shows again and the page's bottom margin is
     * the bar's height.
     */
    @Test
    public void leavingTheGalleryLaysThePageOutAboveTheBottomBar() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/")));
        idle();
        View page = ((WebPage) activity.tabManager.getActiveTab().getContent()).getContentView();
        View bottomBar = activity.findViewById(R.id.bottom_toolbar);
        openGallery();

        activity.onBackPressed();
        frames(60);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertTrue(bottomBar.getHeight() > 0);
        assertEquals(bottomBar.getHeight(), ((ViewGroup.MarginLayoutParams) page.getLayoutParams()).bottomMargin);
    }

    /**
     * The gallery reads the default tabs first, then the private ones: a default tab opened while
     * a private one is the last tab keeps that order, and Private goes to the private tab.
     */
    @Test
    public void aDefaultTabOpenedAfterAPrivateOneLeavesPrivateToItsGroup() throws Exception {
        openGallery();
        activity.findViewById(R.id.tabgallery_toolbar_option_private).performClick();
        frames(60);
        activity.findViewById(R.id.tabgallery_toolbar_new_tab_button).performClick();
        frames(60);
        Tab secret = activity.tabManager.getActiveTab();
        assertEquals(BrowsingMode.Private, secret.getBrowsingMode());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/")));
        idle();
        openGallery();
        activity.findViewById(R.id.tabgallery_toolbar_option_private).performClick();
        frames(60);
        View gl = activity.findViewById(R.id.browser_url_view);
        tap(gl.getWidth() / 2, gl.getHeight() / 2);
        assertSame(secret, activity.tabManager.getActiveTab());
    }

    @Test
    public void itsMenuClosesAllTabsAfterAskingAndANewOneOpensOnTheStartPage() throws Exception {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://a.example/")));
        idle();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.example/")));
        idle();
        openGallery();

        activity.findViewById(R.id.synced_tabs_button).performClick();
        idle();
        // The menu shows in a window of its own.
        View closeAll = BrowserStart.findInWindows(activity, R.string.tabgallery_menu_custom_order);
        closeAll.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        frames(30);

        assertEquals(1, activity.tabManager.getTabCount());
        assertEquals("operaui://startpage", activity.tabManager.getActiveTab().getUrl());
        assertEquals(View.INVISIBLE, activity.tabGallery.getVisibility());
        // The browser shows the tab again, not the gallery's GL view.
        assertFalse(BrowserFragment.isGlui((BrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BrowserActivity.BROWSER_FRAGMENT_TAG)));
    }

    @Test
    public void aResetOfTheUiTakesTheGalleryAwayWithItsGlView() throws Exception {
        Tab active = activity.tabManager.getActiveTab();
        openGallery();

        // Posted by e.g. the notification settings before they open a page.
        EventBus.post(new RunnableHolder());
        idle();
        frames(60);
        assertEquals(View.INVISIBLE, activity.tabGallery.getVisibility());
        assertSame(active, activity.tabManager.getActiveTab());
        assertFalse(BrowserFragment.isGlui((BrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BrowserActivity.BROWSER_FRAGMENT_TAG)));
    }
}
