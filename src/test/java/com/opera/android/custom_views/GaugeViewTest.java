package com.opera.android.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GaugePointer;

/** The savings gauge: values 0..1000 turn the pointer over half a circle, directly or with a spring. */
@RunWith(RobolectricTestRunner.class)
public class GaugeViewTest {
    private GaugeView gauge;
    private int refreshes;

    @Before
    public void setUp() {
        gauge = new GaugeView(RuntimeEnvironment.getApplication());
        gauge.listener = () -> refreshes++;
    }

    private void layOut() {
        gauge.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, 300, 200);
    }

    private float pointerAngle() throws Exception {
        Field field = GaugeView.class.getDeclaredField("gauge");
        field.setAccessible(true);
        return ((GaugePointer) field.get(gauge)).progress;
    }

    @Test
    public void valueIsScaledToHalfCircleAndClamped() throws Exception {
        // Set before the first layout: the pointer made at layout starts at that value.
        gauge.setValue(250);
        layOut();
        assertEquals(45f, pointerAngle(), 0.001f);

        gauge.setValue(1500);
        assertEquals(180f, pointerAngle(), 0.001f);
        gauge.setValue(-5);
        assertEquals(0f, pointerAngle(), 0.001f);
        // Setting a value is not an animation, so nobody is told it settled.
        assertEquals(0, refreshes);
    }

    @Test
    public void animationSettlesExactlyOnTargetAndReportsOnce() throws Exception {
        layOut();
        gauge.animateTo(500);
        assertEquals(0f, pointerAngle(), 0.001f);
        for (int i = 0; i < 2000 && refreshes == 0; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, refreshes);
        assertEquals(90f, pointerAngle(), 0.0f);
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, refreshes);
    }

    @Test
    public void animationRequestedBeforeLayoutStartsOnceThePointerExists() throws Exception {
        gauge.animateTo(1000);
        layOut();
        for (int i = 0; i < 2000 && refreshes == 0; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, refreshes);
        assertEquals(180f, pointerAngle(), 0.0f);
        assertTrue(GaugeView.getPointerRadius(gauge) > 0);
    }
}
