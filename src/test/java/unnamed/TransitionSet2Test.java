package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Transitions of a view tree: a change made after beginDelayedTransition is animated by the
 * transitions of a TransitionSet2, together or one after the other.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitionSet2Test {
    private static final String PROP = "test:translationX";

    /** Animates translationX between the recorded start and end values. */
    static final class SlideX extends SceneTransition {
        final List<String> log;
        final String name;

        SlideX(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void captureStartValues(ViewValues values) {
            values.values.put(PROP, values.view.getTranslationX());
        }

        @Override
        public void captureEndValues(ViewValues values) {
            values.values.put(PROP, values.view.getTranslationX());
        }

        @Override
        public String[] getTransitionProperties() {
            return new String[]{PROP};
        }

        @Override
        public Animator createAnimator(ViewGroup sceneRoot, ViewValues start, ViewValues end) {
            if (start == null || end == null) {
                return null;
            }
            return ObjectAnimator.ofFloat(end.view, "translationX", (Float) start.values.get(PROP), (Float) end.values.get(PROP));
        }
    }

    static final class Recorder extends NoOpListener2 {
        final List<String> log;
        final String name;

        Recorder(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void onTransitionStart() {
            log.add(name + " start");
        }

        @Override
        public void onTransitionEnd(SceneTransition transition) {
            log.add(name + " end");
        }
    }

    private FrameLayout root;
    private View target;
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
    }

    private TransitionSet2 twoSlides(boolean together) {
        SlideX first = new SlideX("first", log);
        SlideX second = new SlideX("second", log);
        first.addListener(new Recorder("first", log));
        second.addListener(new Recorder("second", log));
        TransitionSet2 set = new TransitionSet2().addTransition(first).addTransition(second);
        set.playTogether = together;
        set.setDuration(100);
        set.addListener(new Recorder("set", log));
        return set;
    }

    private void changeAndRun(TransitionSet2 set) {
        TransitionManagerUtil.beginDelayedTransition(root, set);
        target.setTranslationX(50f);
        root.getViewTreeObserver().dispatchOnPreDraw();
    }

    @Test
    public void aSequenceStartsTheSecondTransitionOnlyWhenTheFirstEnds() {
        changeAndRun(twoSlides(false));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(log.indexOf("first start") < log.indexOf("first end"));
        assertTrue(log.indexOf("first end") < log.indexOf("second start"));
        assertTrue(log.indexOf("second start") < log.indexOf("second end"));
        assertEquals("set end", log.get(log.size() - 1));
        assertEquals(1, count("set start"));
        assertEquals(1, count("set end"));
        assertEquals(50f, target.getTranslationX(), 0.01f);
    }

    @Test
    public void togetherBothTransitionsRunAtOnceAndTheSetEndsOnce() {
        changeAndRun(twoSlides(true));
        // Both have started before either animation has run.
        assertTrue(log.contains("first start"));
        assertTrue(log.contains("second start"));
        assertFalse(log.contains("first end"));
        assertFalse(log.contains("set end"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, count("set start"));
        assertEquals(1, count("set end"));
        assertEquals("set end", log.get(log.size() - 1));
        assertEquals(50f, target.getTranslationX(), 0.01f);
    }

    @Test
    public void anUnchangedViewIsNotAnimatedButEveryTransitionStillStartsAndEnds() {
        TransitionSet2 set = twoSlides(true);
        TransitionManagerUtil.beginDelayedTransition(root, set);
        root.getViewTreeObserver().dispatchOnPreDraw();
        // Nothing to animate: the ends come at once, without waiting for the clock.
        assertEquals(1, count("first end"));
        assertEquals(1, count("second end"));
        assertEquals(1, count("set start"));
        assertEquals(1, count("set end"));
        assertEquals(0f, target.getTranslationX(), 0.01f);
    }

    @Test
    public void aNullTransitionDoesNotBlockLaterTransitionsOnTheRoot() {
        TransitionManagerUtil.beginDelayedTransition(root, null);
        changeAndRun(twoSlides(true));
        assertEquals(1, count("set start"));
    }

    @Test
    public void settingsOfTheSetReachChildrenAddedLaterAndCopiesDoNotShareChildren() {
        TransitionSet2 set = new TransitionSet2();
        set.setDuration(250);
        LinearInterpolator interpolator = new LinearInterpolator();
        set.setInterpolator(interpolator);
        SlideX late = new SlideX("late", log);
        set.addTransition(late);
        assertEquals(250, late.getDuration());
        assertSame(interpolator, late.interpolator);
        assertSame(set, late.parent);

        TransitionSet2 copy = (TransitionSet2) set.copy();
        assertEquals(1, copy.transitions.size());
        assertNotSame(late, copy.getTransitionAt(0));
        assertSame(late, set.getTransitionAt(0));
    }

    private int count(String entry) {
        int n = 0;
        for (String s : log) {
            if (s.equals(entry)) {
                n++;
            }
        }
        return n;
    }
}
