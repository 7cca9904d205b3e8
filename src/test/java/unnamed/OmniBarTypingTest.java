package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.suggestions.SuggestionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The omnibar of the browser activity while the user types: the suggestions that follow the text
 * and open their page. The search
 * engine is one of the user's own, with no suggestion server, so only this device's suggestions
 * come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OmniBarTypingTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        BrowserStart.useLocalSearchEngine();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        BrowserStart.dropLocalSearchEngine();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    @Test
    public void theSuggestionsFollowTheTypingAndOneOpensItsPage() {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText("example.co");
        idle();

        View container = activity.findViewById(R.id.suggestion_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView list = (ListView) container.findViewById(R.id.suggestion_list);
        SuggestionView row = (SuggestionView) list.getChildAt(0);
        assertEquals("example.co", ((TextView) row.findViewById(R.id.suggestion_title)).getText().toString());

        row.performClick();
        idle();
        assertEquals("http://example.co", activity.tabManager.getActiveTab().getUrl());
        assertEquals(View.GONE, container.getVisibility());
        assertFalse("the URL field gives up the focus", activity.omniBar.urlField.isFocused());
    }
}
