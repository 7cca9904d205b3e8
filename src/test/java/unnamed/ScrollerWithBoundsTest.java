package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flings of the compressed page: slow ones are dropped, and a column drag stays in its column. */
@RunWith(RobolectricTestRunner.class)
public class ScrollerWithBoundsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void slowHorizontalFlingIsDroppedButTheVerticalOneRuns() {
        // Size 1000 gives a velocity threshold of 250.
        ScrollerWithBounds scroller = new ScrollerWithBounds(context, 1000);
        scroller.isBounded = true;
        scroller.fling(300, 0, 200, 4000, 0, 1000, 0, 100000);
        assertEquals(300, scroller.clampedFinal[0]);
        assertTrue(scroller.clampedFinal[1] > 0);
    }

    @Test
    public void fastFlingStopsAtTheBoundsAndThePositionNeverPassesThem() {
        ScrollerWithBounds scroller = new ScrollerWithBounds(context, 1000);
        scroller.isBounded = true;
        scroller.fling(0, 500, 0, 100000, 0, 0, 0, 1000);
        assertEquals(1000, scroller.clampedFinal[1]);
        scroller.scroller.setFinalY(5000);
        scroller.scroller.abortAnimation();
        assertEquals(1000, scroller.getCurrentPosition(false));
    }

    @Test
    public void unboundedFlingStaysInTheTouchedColumnUnlessItStartedFarOutside() {
        ScrollerWithBounds scroller = new ScrollerWithBounds(context, 1000);
        // The column spans 100 to 600 with a 200 px view: x may go from 100 to 400.
        scroller.isBounded = false;
        scroller.position = 100;
        scroller.maxPosition = 600;
        scroller.overshoot = 200;
        scroller.fling(150, 0, 100000, 0, 0, 5000, 0, 0);
        assertEquals(400, scroller.clampedFinal[0]);

        // More than the edge slop (100) right of the column: the whole width is allowed again.
        scroller.fling(700, 0, 100000, 0, 0, 5000, 0, 0);
        assertEquals(5000, scroller.clampedFinal[0]);
    }
}
