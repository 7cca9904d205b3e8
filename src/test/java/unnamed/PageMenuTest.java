package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import com.opera.android.MiniActivity;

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
 * The page menu of the browser activity: the page-actions button beside the omnibar opens it for
 * a web page; its find-in-page item puts the action bar into find mode (the find bar shows), and
 * its home-screen item asks for a title and pins a shortcut to the page under it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageMenuTest {
    private static final int FIND_IN_PAGE_ITEM = R.string.menu_item_find_in_page;
    private static final int HOME_SCREEN_ITEM = R.string.page_menu_add_to_home_screen;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /** Opens a web page in the active tab, opens the page menu from its button, and gives the item. */
    private View pageMenuItem(int id) {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText("example.com");
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        View button = activity.findViewById(R.id.page_actions);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        idle();
        // The menu shows in a window of its own, at the button.
        View item = BrowserStart.findInWindows(activity, id);
        assertNotNull(item);
        return item;
    }

    @Test
    public void thePageActionsButtonOpensThePageMenuAndItsFindItemOpensTheFindBar() {
        pageMenuItem(FIND_IN_PAGE_ITEM).performClick();
        idle();
        assertEquals(ActionBarMode.FIND, activity.actionBar.mode);
        assertEquals(View.VISIBLE, activity.findInPage.getVisibility());
    }

    @Test
    public void theHomeScreenItemAsksForATitleAndPinsAShortcutToThePage() {
        pageMenuItem(HOME_SCREEN_ITEM).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.name);
        name.setText("Example");
        dialog.findViewById(R.id.positive_button).performClick();
        idle();

        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Example", pinned.get(0).getShortLabel().toString());
        assertEquals("http://example.com/", pinned.get(0).getIntent().getDataString());
    }
}
