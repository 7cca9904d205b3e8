package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.opera.android.MiniActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The page menu of the browser activity: the page-actions button beside the omnibar opens it for
 * a web page, and its find-in-page item puts the action bar into find mode (the find bar shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageMenuTest {
    private static final int FIND_IN_PAGE_ITEM = 2131362856;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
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
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageActionsButtonOpensThePageMenuAndItsFindItemOpensTheFindBar() {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText("example.com");
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        View button = activity.findViewById(R.id.page_actions);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        idle();
        View findItem = activity.findViewById(FIND_IN_PAGE_ITEM);
        assertNotNull(findItem);

        findItem.performClick();
        idle();
        assertEquals(ActionBarMode.FIND, activity.actionBar.mode);
        assertEquals(View.VISIBLE, activity.findInPage.getVisibility());
    }
}
