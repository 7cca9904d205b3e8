package com.opera.android.browser.obml;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.CompletionCallback;
import unnamed.MapGestureHandler;
import unnamed.ObmlGestureListener;
import unnamed.ObmlScaleListener;
import unnamed.ObmlSelectionSource;
import unnamed.PageView;
import unnamed.R;
import unnamed.SelectionAutoScroller;
import unnamed.SelectionHandle;
import unnamed.TextSelectionController;

/**
 * The text selection over a compressed page: two handles that the user drags to the ends of the
 * selection, and the page's own gestures (scroll, fling, zoom) passed through to the page. A
 * handle dragged to the edge of the view scrolls the page (SelectionAutoScroller). A tap outside
 * the handles, or a long press, ends the selection.
 */
public class ObmlTextSelectionView extends FrameLayout implements View.OnTouchListener, CompletionCallback {

    /** Told when the selection appears, changes (its ends, in page coordinates) or goes away. */
    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection, int start, int end);
    }

    private static final SelectionListener NO_LISTENER = new SelectionListener() {
        @Override
        public void onSelectionChanged(boolean hasSelection, int start, int end) {
        }
    };

    /** The page shown under the selection (it maps page points to the screen). */
    PageView document;
    /** The page's gesture handler, which the page's own gestures go to. */
    MapGestureHandler gestures;
    TextSelectionController controller;
    public SelectionListener selectionListener = NO_LISTENER;
    final SelectionHandle startHandle;
    final SelectionHandle endHandle;
    final SelectionAutoScroller autoScroller;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /** The ends of the selection in page coordinates: x, top, 0, height each (see SelectionHandle). */
    final int[] startBounds = new int[4];
    final int[] endBounds = new int[4];
    /** The handle being dragged, or null. */
    SelectionHandle dragged;
    boolean scaleEnded;
    boolean tapHandled;
    boolean selecting;

    public ObmlTextSelectionView(Context context) {
        super(context);
        startHandle = new SelectionHandle(this, true);
        endHandle = new SelectionHandle(this, false);
        autoScroller = new SelectionAutoScroller(this);
    }

    /** The selection view for a page, with both handles at the pressed point. */
    public static ObmlTextSelectionView create(ObmlSelectionSource source, Activity activity,
            TextSelectionController controller) {
        ObmlTextSelectionView view = new ObmlTextSelectionView(activity);
        view.controller = controller;
        view.document = source.page;
        view.gestures = source.page.currentBrowserView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (view.gestures != null) {
            view.gestureDetector = new GestureDetector(activity, new ObmlGestureListener(view, view.gestures));
            view.scaleDetector = new ScaleGestureDetector(activity, new ObmlScaleListener(view, view.gestures));
        }
        view.startHandle.setDrawableRes(R.drawable.obml_selection_handle_left);
        view.endHandle.setDrawableRes(R.drawable.obml_selection_handle_right);
        view.startHandle.attach(view.addHandleView(activity));
        view.endHandle.attach(view.addHandleView(activity));
        view.select(source.x, source.y);
        return view;
    }

    private ImageView addHandleView(Context context) {
        ImageView image = new ImageView(context);
        addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return image;
    }

    public static PageView getDocumentView(ObmlTextSelectionView view) {
        return view.document;
    }

    public static MapGestureHandler getPageView(ObmlTextSelectionView view) {
        return view.gestures;
    }

    /** Whether the last touch went to a handle (so a tap does not end the selection). */
    public static boolean isTapHandled(ObmlTextSelectionView view) {
        return view.tapHandled;
    }

    public static void setScaleEnded(ObmlTextSelectionView view, boolean ended) {
        view.scaleEnded = ended;
    }

    /** Moves one end of the selection to the text under the screen point. */
    public static void updateHandle(ObmlTextSelectionView view, boolean isStart, int x, int y) {
        int[] bounds = isStart ? view.startBounds : view.endBounds;
        view.measureAt(x, y, bounds);
        int[] box = PageView.tempIntArray;
        if (!isStart && box[2] > box[0]) {
            bounds[0] = box[2];
        }
        view.updateHandles();
    }

    /** The text box under a screen point, as x, top, 0 and height in page coordinates. */
    final void measureAt(int screenX, int screenY, int[] out) {
        PageView page = document;
        int contentX = page.scrollOffsetX + screenX;
        int contentY = page.scrollOffsetY + screenY;
        int docX = page.toContentX(contentX, contentY, page.zoomLevel);
        int docY = page.toContentY(contentY, page.zoomLevel);
        page.measureElement(docX, docY, 1);
        int[] box = PageView.tempIntArray;
        boolean found = box[2] > box[0];
        out[0] = found ? box[0] : docX;
        out[1] = found ? box[1] : docY;
        out[2] = 0;
        out[3] = found ? Math.max(box[3] - box[1], 1) : 1;
    }

    /** Starts a selection at a page point: both ends at the text box there. */
    final void select(int docX, int docY) {
        document.measureElement(docX, docY, 1);
        int[] box = PageView.tempIntArray;
        boolean found = box[2] > box[0];
        startBounds[0] = found ? box[0] : docX;
        startBounds[1] = found ? box[1] : docY;
        startBounds[3] = found ? Math.max(box[3] - box[1], 1) : 1;
        endBounds[0] = found ? box[2] : docX;
        endBounds[1] = startBounds[1];
        endBounds[3] = startBounds[3];
        selecting = true;
        updateHandles();
    }

    /** Puts both handles where the ends of the selection show now, and tells the listener. */
    final void updateHandles() {
        if (!selecting || !startHandle.isAttached() || !endHandle.isAttached()) {
            return;
        }
        startHandle.updatePosition(startBounds);
        endHandle.updatePosition(endBounds);
        startHandle.show();
        endHandle.show();
        selectionListener.onSelectionChanged(true, startBounds[0], endBounds[0]);
        requestLayout();
    }

    /** Drops the selection: the handles hide and the listener hears that nothing is selected. */
    public final void clearSelection() {
        autoScroller.stop();
        dragged = null;
        if (selecting) {
            selecting = false;
            if (startHandle.isAttached()) {
                startHandle.hide();
            }
            if (endHandle.isAttached()) {
                endHandle.hide();
            }
        }
    }

    /** Ends the selection (a tap outside it, a long press): its menu closes, which removes this view. */
    public final void finishSelection() {
        boolean wasSelecting = selecting;
        clearSelection();
        if (wasSelecting) {
            selectionListener.onSelectionChanged(false, 0, 0);
        }
        if (controller != null) {
            controller.dismiss();
        }
    }

    /** The page's fling ended: the handles follow the page to where it stopped. */
    @Override
    public final void onFinished() {
        updateHandles();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (selecting && startHandle.isAttached() && endHandle.isAttached()) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            startHandle.measure();
            endHandle.measure();
            startHandle.layoutAt(origin[0], origin[1]);
            endHandle.layoutAt(origin[0], origin[1]);
        }
    }

    /** A touch on a handle drags that end of the selection. */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SelectionHandle handle = v == startHandle.handleView ? startHandle
                : v == endHandle.handleView ? endHandle : null;
        if (handle == null) {
            return false;
        }
        tapHandled = true;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY() - handle.lineOffset;
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        x -= origin[0];
        y -= origin[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = handle;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == handle) {
                    updateHandle(this, handle == startHandle, x, y);
                    followEdge(handle == startHandle, x, y);
                }
                break;
            default:
                dragged = null;
                autoScroller.stop();
                break;
        }
        return true;
    }

    /** Scrolls the page while the dragged handle is outside the view, and stops when it is back. */
    private void followEdge(boolean isStart, int x, int y) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        SelectionAutoScroller scroller = autoScroller;
        scroller.isStart = isStart;
        scroller.x = x;
        scroller.y = y;
        scroller.bounds = bounds;
        if (bounds.contains(x, y)) {
            scroller.stop();
        } else if (!scroller.running) {
            scroller.running = true;
            scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
            scroller.lastTime = scroller.startTime;
            post(scroller);
        }
    }

    /** Touches beside the handles go to the page's gestures, through the selection's wrappers. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            tapHandled = false;
        }
        if (gestureDetector == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (gestures != null) {
            gestures.handleTouch(event);
        }
        return true;
    }
}
