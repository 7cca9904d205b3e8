package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.opera.android.MiniActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Fullscreen from the navigation bar (its fullscreen button shows in landscape): the chrome hides
 * (the top toolbar collapses, the window goes fullscreen) and an overlay covers the page; a tap on
 * it leaves fullscreen and brings the chrome back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullscreenTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        BrowserStart.idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private boolean windowIsFullscreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void theFullscreenButtonHidesTheChromeAndATapOnThePageBringsItBack() {
        int toolbarHeight = activity.topToolbar.toolbarHeight;
        assertTrue(toolbarHeight > 0);
        View button = activity.findViewById(R.id.picture_in_picture_button);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        BrowserStart.idle();
        assertEquals(0, activity.topToolbar.toolbarHeight);
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        assertTrue(windowIsFullscreen());

        activity.overlayView.performClick();
        BrowserStart.idle();
        assertEquals(toolbarHeight, activity.topToolbar.toolbarHeight);
        assertEquals(View.GONE, activity.overlayView.getVisibility());
        assertFalse(windowIsFullscreen());
    }

    /**
     * In landscape the bottom bar follows the page's scroll (AutoReaderModeController): a hide
     * that asks for no animation is at once, a show that asks for one slides the bar in.
     */
    @Test
    public void theBottomBarSlidesInOnlyWhenTheShowAsksForAnAnimation() {
        View bottomBar = activity.findViewById(R.id.bottom_toolbar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        AutoReaderModeController.deactivate();
        assertEquals(View.GONE, bottomBar.getVisibility());

        AutoReaderModeController.activate(true);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertTrue("the bar does not start below its place", bottomBar.getTranslationY() > 0);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0f, bottomBar.getTranslationY(), 0f);
    }
}
