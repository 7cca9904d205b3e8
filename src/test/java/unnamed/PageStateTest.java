package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStateTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.application.getSharedPreferences("page_state_test", Context.MODE_PRIVATE);
    }

    @Test
    public void changedValuesAreWrittenOnFlushAndReadBackByANewState() {
        PageState state = new PageState(prefs());
        state.put("page", "top");
        state.put("gone", "x");
        assertTrue(state.dirty);
        state.flush();
        assertFalse(state.dirty);

        // Setting the same value again is no change.
        state.put("page", "top");
        assertFalse(state.dirty);
        state.put("gone", null);
        state.flush();

        PageState restored = new PageState(prefs());
        assertEquals("top", restored.get("page"));
        assertNull(restored.get("gone"));
    }

    @Test
    public void backGoesToTheHandlerRegisteredLastThatUsesIt() {
        PageState state = new PageState(prefs());
        final List<String> calls = new ArrayList<String>();
        state.register(handler("first", true, calls));
        BackHandler refusing = handler("second", false, calls);
        state.register(refusing);

        assertTrue(state.handleBack(true));
        assertEquals("[second, first]", calls.toString());
        // The first one could be dismissed, so it is gone; the second refuses.
        calls.clear();
        assertFalse(state.handleBack(true));
        assertEquals("[second]", calls.toString());
        state.unregister(refusing);
        assertFalse(state.handleBack(false));
    }

    @Test
    public void listenersHearOnlyChangesOfTheResumedState() {
        PageState state = new PageState(prefs());
        final List<String> calls = new ArrayList<String>();
        state.lifecycle.addListener(new PageState.Listener() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }
        });
        state.lifecycle.pause();
        state.lifecycle.resume();
        state.lifecycle.resume();
        state.lifecycle.pause();
        assertEquals("[resume, pause]", calls.toString());
    }

    private static BackHandler handler(final String name, final boolean uses, final List<String> calls) {
        return new BackHandler() {
            @Override
            public boolean handleBackPress() {
                calls.add(name);
                return uses;
            }

            @Override
            public boolean canDismiss() {
                return true;
            }
        };
    }
}
