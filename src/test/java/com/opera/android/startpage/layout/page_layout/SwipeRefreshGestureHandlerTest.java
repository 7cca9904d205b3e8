package com.opera.android.startpage.layout.page_layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PullToRefreshListener;

/**
 * Pull-to-refresh of the start page driven by a nested scrolling list: the list's left-over
 * upward scroll becomes the pull, and letting go after a full pull starts a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshGestureHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private SwipeRefreshGestureHandler handler;
    private View list;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        handler = new SwipeRefreshGestureHandler(app);
        list = new FrameLayout(app);
        handler.addView(list);
        handler.contentView = list;
        handler.refreshListener = new PullToRefreshListener() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void setProgress(float progress) {
                calls.add(String.valueOf(progress));
            }

            @Override
            public void onStop() {
                calls.add("stop");
            }
        };
        // Height 900: the full pull is 297 px.
        handler.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        handler.layout(0, 0, 500, 900);
    }

    @Test
    public void fullPullFromTheListStartsRefresh() {
        assertFalse(handler.onStartNestedScroll(list, list, View.SCROLL_AXIS_HORIZONTAL));
        assertTrue(handler.onStartNestedScroll(list, list, View.SCROLL_AXIS_VERTICAL));
        handler.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        assertEquals(View.SCROLL_AXIS_VERTICAL, handler.getNestedScrollAxes());

        handler.onNestedScroll(list, 0, 0, 0, -297);
        handler.onStopNestedScroll(list);

        assertEquals(View.SCROLL_AXIS_NONE, handler.getNestedScrollAxes());
        assertEquals(2, calls.size());
        assertEquals("1.0", calls.get(0));
        assertEquals("start", calls.get(1));
    }

    @Test
    public void scrollingBackDownTakesThePullBackBeforeTheList() {
        handler.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        handler.onNestedScroll(list, 0, 0, 0, -150);

        int[] consumed = new int[2];
        handler.onNestedPreScroll(list, 0, 200, consumed);
        // 150 of the 200 px go to taking back the pull; the list scrolls the other 50.
        assertArrayEquals(new int[] {0, 50}, consumed);
        handler.onStopNestedScroll(list);

        assertEquals(2, calls.size());
        assertEquals(150f / 297f, Float.parseFloat(calls.get(0)), 1e-6f);
        assertEquals("0.0", calls.get(1));
    }

    @Test
    public void tapDoesNotStartRefresh() {
        long time = SystemClock.uptimeMillis();
        handler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 250, 600, 0));
        handler.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 250, 600, 0));

        assertTrue(calls.isEmpty());
    }

    @Test
    public void shortPullStopsWithoutRefresh() {
        handler.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_VERTICAL);
        handler.onNestedScroll(list, 0, 0, 0, -100);
        handler.onStopNestedScroll(list);

        assertEquals("stop", calls.get(calls.size() - 1));
        assertFalse(calls.contains("start"));
    }
}
