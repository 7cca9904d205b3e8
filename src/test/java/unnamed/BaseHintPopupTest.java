package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * A hint popup shows in its own window over the activity, counts as viewed after a second on
 * screen, and reports how it went away.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHintPopupTest {
    private Activity activity;
    private TestHint hint;
    private final List<Object> events = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void onDisplayed(HintDisplayedEvent e) { events.add(e); }

        @Subscribe
        public void onViewed(HintViewedEvent e) { events.add(e); }

        @Subscribe
        public void onHidden(HintHiddenEvent e) { events.add(e); }

        @Subscribe
        public void onClosed(HintClosedEvent e) { events.add(e); }

        @Subscribe
        public void onDismissed(HintDismissedEvent e) { events.add(e); }
    };

    static final class TestHint extends BaseHintPopup {
        private final View view;

        TestHint(Activity activity) {
            TextView text = new TextView(activity);
            text.setText("hint");
            view = text;
        }

        @Override
        protected View getView() {
            return view;
        }

        @Override
        protected int getDuration() {
            return 100;
        }

        @Override
        public HintType getType() {
            return null;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        hint = new TestHint(activity);
        EventBus.register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.unregister(recorder);
    }

    private List<Class<?>> eventTypes() {
        List<Class<?>> types = new ArrayList<>();
        for (Object e : events) types.add(e.getClass());
        return types;
    }

    @Test
    public void shownHintIsViewedAfterASecondAndClosedOnHide() {
        hint.show(activity);
        assertTrue(hint.isShowing());
        assertNotNull(hint.getView().getParent());
        assertTrue(hint.isAutoHide());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse("viewed hints are no longer auto-hidden", hint.isAutoHide());

        hint.hide();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(hint.isShowing());
        List<Class<?>> expected = new ArrayList<>();
        expected.add(HintDisplayedEvent.class);
        expected.add(HintViewedEvent.class);
        expected.add(HintClosedEvent.class);
        expected.add(HintDismissedEvent.class);
        assertEquals(expected, eventTypes());
    }

    @Test
    public void hintHiddenBeforeASecondIsReportedHidden() {
        hint.show(activity);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        hint.hide();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(hint.isShowing());
        assertTrue(hint.isAutoHide());
        List<Class<?>> expected = new ArrayList<>();
        expected.add(HintDisplayedEvent.class);
        expected.add(HintHiddenEvent.class);
        expected.add(HintDismissedEvent.class);
        assertEquals(expected, eventTypes());
    }

    @Test
    public void showWhileShowingAddsNoSecondWindowAndDestroyRemovesAtOnce() {
        hint.show(activity);
        View parent = (View) hint.getView().getParent();
        hint.show(activity);
        assertEquals(parent, hint.getView().getParent());
        hint.destroy();
        assertFalse(hint.isShowing());
        assertEquals(HintDismissedEvent.class, events.get(events.size() - 1).getClass());
    }
}
