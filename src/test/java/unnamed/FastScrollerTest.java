package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The fast-scroll thumb of the page views: it comes up on long flings and scrolls the page when dragged. */
@RunWith(RobolectricTestRunner.class)
public class FastScrollerTest {
    static final class Page implements ScrollHost {
        int position;
        final int range = 20000;
        boolean dragging;

        @Override
        public void scrollTo(int targetY) {
            position = targetY;
        }

        @Override
        public int getScrollRange() {
            return range;
        }

        @Override
        public int getScrollPosition() {
            return position;
        }

        @Override
        public void onDragStart() {
            dragging = true;
        }

        @Override
        public void onDragStop() {
            dragging = false;
        }
    }

    private Page page;
    private FastScroller scroller;

    @Before
    public void setUp() {
        page = new Page();
        scroller = new FastScroller(RuntimeEnvironment.getApplication(), page);
        scroller.setTrackBounds(0, 480, 1000);
    }

    private static MotionEvent touch(int action, Rect thumb, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, thumb.exactCenterX(), y, 0);
    }

    @Test
    public void aSlowFlingLeavesTheThumbHiddenAndTouchesPassThrough() {
        scroller.handleFling(500f);
        assertEquals(-1, scroller.direction);
        Rect thumb = new Rect();
        scroller.computeBounds(thumb);
        assertFalse(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, thumb, thumb.exactCenterY())));
    }

    @Test
    public void aFastFlingShowsTheThumbUntilItFadesOut() {
        scroller.handleFling(-8000f);
        assertEquals(FastScroller.VISIBLE, scroller.state);
        assertEquals(0, scroller.direction);

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(FastScroller.IDLE, scroller.state);
        assertEquals(-1, scroller.direction);
        assertEquals(0, scroller.getAlpha());
    }

    /** Moves the clock a frame (20 ms) at a time, as the frames are paused. */
    private static void idleFrames(long millis) {
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void pressingTheThumbWhileItFadesOutKeepsTheDrag() {
        ShadowChoreographer.setPaused(true);
        scroller.handleFling(8000f);
        // The hide task starts the fade-out after 1.5 s; the thumb is pressed 0.2 s into it.
        idleFrames(1700);
        assertTrue(scroller.getAlpha() < 255);
        Rect thumb = new Rect();
        scroller.computeBounds(thumb);
        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, thumb, thumb.exactCenterY())));

        idleFrames(1000);
        assertEquals(FastScroller.DRAGGING, scroller.state);
        assertEquals(255, scroller.getAlpha());
        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, thumb, 5000f)));
        assertEquals(page.range, page.position);
    }

    @Test
    public void draggingTheThumbToTheEndOfTheTrackScrollsToTheEndOfThePage() {
        scroller.handleFling(8000f);
        Rect thumb = new Rect();
        scroller.computeBounds(thumb);
        assertEquals(0, thumb.top);
        assertEquals(480, thumb.right);

        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, thumb, thumb.exactCenterY())));
        assertTrue(page.dragging);
        assertEquals(1, scroller.direction);

        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, thumb, 5000f)));
        assertEquals(page.range, page.position);
        scroller.computeBounds(thumb);
        assertEquals(1000, thumb.bottom);

        // Half way down the track is half way down the page.
        float middle = (1000 - thumb.height()) / 2f + thumb.height() / 2f;
        scroller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, thumb, middle));
        assertEquals(page.range / 2, page.position, page.range / 100);

        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_UP, thumb, middle)));
        assertFalse(page.dragging);
        assertEquals(FastScroller.VISIBLE, scroller.state);
        assertEquals(0, scroller.direction);
    }
}
