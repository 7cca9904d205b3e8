package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The reasons screen that a news card's feedback bar opens to report an article: it lists the
 * article's reasons (a check box each, or a field to type one in), and its submit button, enabled
 * once a reason is given, hands the chosen ones to the feedback bar's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReasonsTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;
    private List<Tag> reported;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void checkedAndTypedReasonsAreReported() {
        Tag spam = new Tag("1", "Spam", "spam");
        Tag offensive = new Tag("2", "Offensive", "offensive");
        Tag other = new Tag("3", "", "other");
        Article2 article = new Article2("Title", "normal", null, null, null, null, null, null, null, 0, null,
                null, 0, 0, 0, 0, null, null, null, null, null, "n1", null, 0, null, null,
                Arrays.asList(spam, offensive, other), null, 0, null);
        List<LoaderBase> actions = FeedbackBar.createFeedbackActions(article, null, tags -> reported = tags);
        actions.get(1).load();   // the report action
        ShadowLooper.idleMainLooper();

        ReasonSelectFragment screen = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReasonSelectFragment) {
                screen = (ReasonSelectFragment) fragment;
            }
        }
        ViewGroup rows = screen.container;
        assertEquals(3, rows.getChildCount());
        assertEquals("Spam", ((TextView) rows.getChildAt(0).findViewById(R.id.reason)).getText().toString());
        assertFalse("nothing chosen yet", screen.submitButton.isEnabled());

        rows.getChildAt(1).performClick();
        ((EditText) rows.getChildAt(2)).setText("Wrong place");
        assertTrue(screen.submitButton.isEnabled());
        screen.submitButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, reported.size());
        assertEquals(offensive, reported.get(0));
        assertEquals("3", reported.get(1).id);
        assertEquals("Wrong place", reported.get(1).value);
    }
}
