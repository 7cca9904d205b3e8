/*
 * Root view group that times each touch dispatch and each layout pass and records the elapsed time
 * into trace categories. On devices whose detected vendor reports rounded corners, it also paints
 * corner overlays after its children draw. The inMeasure flag is true only while the superclass
 * measures, and two things depend on it: getChildAt substitutes a placeholder for a missing child,
 * and the removal overrides report an error through getDragPoint. layoutTimer is started and
 * paused in onMeasure, but only onLayout takes and records its value.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BitmapUtils2;
import unnamed.CrashReporter;
import unnamed.DeviceVendors;
import unnamed.DragDropLayout;
import unnamed.FrameCallback;
import unnamed.PausableTimer;
import unnamed.ScreenUtil;
import unnamed.TraceCategory;

public class RootView extends DragDropLayout {
	private final PausableTimer layoutTimer = new PausableTimer();
    private final PausableTimer touchTimer = new PausableTimer();
    /**
     * When true, touch and layout times also go into the Sp categories; the plain categories are
     * recorded whether or not this is set.
     */
    public boolean profiling = false;
    private boolean inMeasure;
    private FrameCallback attachObserver;
    /**
     * Stays zero unless initState finds a vendor with roundedCorners; dispatchDraw paints corners
     * only while it is positive.
     */
    private int cornerRadius;

    public RootView(final Context context) {
        super(context);
        initState();
    }

    public RootView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public RootView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initState();
    }

    public static boolean isProfiling(RootView rootView) {
        return rootView.profiling;
    }

    private void initState() {
        DeviceVendors.getInstance();
        if (DeviceVendors.isDetected()) {
            DeviceVendors vendors = DeviceVendors.getInstance();
            // A null vendor counts as having no rounded corners, so the radius stays zero.
            boolean inSet = vendors.vendor != null && vendors.vendor.roundedCorners;
            if (inSet) {
                // The result of dpToPx is truncated to a whole pixel count, and the same radius is
                // used for all four corners.
                cornerRadius = (int) ScreenUtil.dpToPx(3f);
            }
        }
    }

    private void getDragPoint() {
        // Only reports a non-thrown IllegalStateException; the caller goes on to remove the view
        // anyway.
        if (inMeasure) {
            CrashReporter.report(new IllegalStateException("#removeView while #onMeasure"));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after super.dispatchDraw so the corner overlay is painted over every child.
        if (cornerRadius > 0) {
            BitmapUtils2.drawCorners(0f, 0f, getWidth(), getHeight(),
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    canvas, 0xaa673ab7);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The timed span is the whole super dispatch, including every child's handling of the
        // event.
        touchTimer.startTime = System.nanoTime();
        final boolean result = super.dispatchTouchEvent(ev);
        touchTimer.pause();
        long time = touchTimer.takeAccumulated();
        if (profiling) {
            TraceCategory.inputTouchSp.record(time);
        }
        // Every event is recorded here, then init is called on the category after each record.
        TraceCategory.inputTouch.record(time);
        TraceCategory.inputTouch.init();
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    }
    
    @Override
    public View getChildAt(int index) {
    	if (!inMeasure) {
    		return super.getChildAt(index);
    	}
    	
    	// While measuring, hand out an empty placeholder instead of null
    	View child = super.getChildAt(index);
    	// Only a missing child is replaced, and a new 0x0 view is built on each such call. The
    	// placeholder is never added to this group.
    	if (child == null) {
            child = new View(getContext());
            child.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        }
        return child;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new FrameCallback is made on each attach; detaching unregisters it and clears the
        // field, so a later detach cannot unregister it a second time.
        attachObserver = new FrameCallback(this, getViewTreeObserver(), (byte) 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (attachObserver != null) {
            FrameCallback.unregister(attachObserver);
            attachObserver = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        layoutTimer.startTime = System.nanoTime();
        super.onLayout(changed, l, t, r, b);
        layoutTimer.pause();
        long time = layoutTimer.takeAccumulated();
        if (profiling) {
            TraceCategory.layoutSp.record(time);
        }
        TraceCategory.layout.record(time);
        TraceCategory.layout.init();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        inMeasure = true;
        // The timer is paused here but not read; the next onLayout takes its accumulated value
        // together with the layout span.
        layoutTimer.startTime = System.nanoTime();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutTimer.pause();
        inMeasure = false;
    }

    @Override
    public void removeView(View view) {
        // The check runs before the removal so the report shows whether measurement was under way
        // when the child was removed.
        getDragPoint();
        super.removeView(view);
    }

    @Override
    public void removeViewInLayout(View view) {
        getDragPoint();
        super.removeViewInLayout(view);
    }
}
