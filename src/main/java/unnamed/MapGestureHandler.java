/*
 * Turns touch events on a PageView into scrolls, flings, zooms, taps and long presses. handleTouch
 * is the entry point: it drives the pull-to-refresh spinner and, on each down, sets horizontal
 * snap edges from the text found under the finger. It then feeds every event to a GestureDetector
 * and a ScaleGestureDetector, whose callbacks land in this class. Drags go through scrollBy, which
 * starts an animation in ScrollerWithBounds; updateScroll advances it, clamps it to the page and
 * pushes it to the map, once per drawn frame through onFrameDrawn. The flags tapPending,
 * wasMoving, doubleTapping and ignoreDown coordinate down, tap, double tap and long press.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Touch handler for a PageView: scrolling, flinging, double-tap zoom, pinch zoom,
 * taps and long presses.
 */
public final class MapGestureHandler extends BaseGestureListener
        implements GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Holds the snap state set on each down (position, maxPosition, overshoot, minPosition,
     * isBounded) and the Android scroller that animates scrolls and flings.
     */
    private final ScrollerWithBounds scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * A fifth of the screen density in pixels, for example 64 at 320 dpi; it sizes the band
     * searched for text on each down.
     */
    private final int slop;

    /**
     * Must be set before any touch arrives; only onLongPress checks it for null.
     */
    public PageView map;
    /**
     * Sees each touch first; if it consumes the event, no gesture handling runs.
     */
    public final FastScroller edgeGlow;

    /**
     * Optional callback invoked once when scrolling has stopped or was aborted; cleared afterwards.
     */
    public CompletionCallback callback;

    /**
     * True when the down arrived while content was still moving, so that touch only stops the
     * motion and does not act as a tap or press.
     */
    private boolean wasMoving;
    /**
     * Set by onDoubleTap and cleared on the next down; it suppresses the long press of a double
     * tap.
     */
    private boolean doubleTapping;
    /**
     * Set on each handled down and cleared once a scroll, fling, pinch, double tap, long press or
     * confirmed tap takes the gesture.
     */
    private boolean tapPending;
    private boolean flung;
    /**
     * Set by onDoubleTap so the next handleDown returns at once and leaves the double tap's state
     * intact.
     */
    private boolean ignoreDown;
    /**
     * Set by stopScroll; while it is set, updateScroll does nothing, until scrollBy, handleDown or
     * onFling clears it.
     */
    private boolean scrollLocked;

    // Transient scale state during multi-touch zoom
    private float scale;
    /**
     * startZoom and the start focus, in page coordinates, are taken in onScaleBegin; scale is the
     * zoom ratio reached since then.
     */
    private int startZoom;
    private float startFocusX;
    private float startFocusY;

    public MapGestureHandler(Context context) {
        int dpi = ScreenUtil.getDensityDpi();
        scroller = new ScrollerWithBounds(context, dpi);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, this);
        slop = Math.round(dpi * 0.2f);
        edgeGlow = new FastScroller(context, PageView.getEmptyResult());
    }

    private void cancelPendingTap() {
        // Acts only while a tap is pending, so repeated scroll events reach PageView.T from here
        // at most once per down.
        if (tapPending) {
            PageView.T();
            tapPending = false;
        }
    }

    public final void stopScroll() {
        scrollLocked = true;
        scroller.abortFling();
        if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    /**
     * Moves the page by a drag distance rounded to whole pixels, with horizontal sticking. While a
     * drag is still held, only a sixth of the distance past a snap edge is applied, and the rest
     * is carried in scroller.minPosition into the next call.
     */
    public final void scrollBy(float x, float y) {
        scrollLocked = false;
        flung = false;
        int startX = map.scrollOffsetX;
        int startY = map.scrollOffsetY;
        int deltaX = Math.round(x);
        int deltaY = Math.round(y);
        int dx = deltaX + scroller.minPosition;
        // Applies only when the down found a horizontal range whose first edge lies before its
        // second.
        if (scroller.position < scroller.maxPosition) {
            // Horizontal drags stick to the touched column's edges until they exceed the threshold.
            int targetX = startX + dx;
            int snapLeft = Math.max(0, Math.min(scroller.position, scroller.maxPosition - scroller.overshoot));
            int snapRight = Math.max(scroller.position, scroller.maxPosition - scroller.overshoot);
            int snapX = snapLeft;
            // snapLeft is kept when dragging left across it from a start greater than snapLeft -
            // edgeSlop. snapRight is kept when dragging right across it from a start below
            // snapRight + edgeSlop. In every other case the target is free.
            if (dx >= 0 || targetX >= snapLeft || startX <= snapLeft - scroller.edgeSlop) {
                if (dx > 0 && targetX > snapRight && startX < scroller.edgeSlop + snapRight) {
                    snapX = snapRight;
                } else {
                    snapX = targetX;
                }
            }
            if (!scroller.isBounded) {
                // Example: startX 100 on snapLeft 100 with dx -30 gives targetX 70 and snapX 100.
                // The step is -30 / 6 = -5, so the page moves to 95 and -25 is carried over. A
                // step larger than edgeSlop releases the drag and drops the carry.
                int step = (targetX - snapX) / 6;
                snapX += step;
                scroller.minPosition = targetX - snapX;
                if (Math.abs(step) > scroller.edgeSlop) {
                    scroller.isBounded = true;
                    scroller.minPosition = 0;
                }
            }
            dx = scroller.isBounded ? dx : snapX - startX;
        }
        int duration;
        // Released drags animate over 500 ms, starting from the running animation's target so that
        // successive steps add up; held drags move at once.
        if (scroller.isBounded) {
            if (!scroller.scroller.isFinished()) {
                startX = scroller.clampedFinal[0];
                startY = scroller.clampedFinal[1];
                scroller.scroller.abortAnimation();
            }
            duration = Math.max(0, 500);
        } else {
            duration = 0;
        }
        int endX = startX + dx;
        int endY = startY + deltaY;
        scroller.abortFling();
        // The target and direction of each axis are stored for updateScroll, which ends the
        // animation as soon as the position reaches this target.
        scroller.clampedFinal[0] = endX;
        scroller.clampedFinal[1] = endY;
        scroller.isForward[0] = endX >= startX;
        scroller.isForward[1] = endY >= startY;
        scroller.scroller.startScroll(startX, startY, endX - startX, endY - startY, duration);
        updateScroll();
    }

    /**
     * Reports every event as consumed, including when map cannot scroll, when edgeGlow takes the
     * event, or when an exception is swallowed.
     */
    public final boolean handleTouch(MotionEvent event) {
        try {
            if (!map.canScroll() || edgeGlow.onTouchEvent(event)) {
                return true;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    map.pullSpinner.setBounds(map.initialScroll, map.viewHeightRaw - map.initialScroll - map.verticalInset);
                    map.pullSpinner.setPullState(1);
                    map.setTouchActive(true);

                    int contentX = Math.round(map.scrollOffsetX + event.getX());
                    int contentY = Math.round(map.scrollOffsetY + event.getY());
                    int touchY = contentY;
                    // The band searched for text runs from 3 slop above the touch to 4 slop below
                    // it, for example 192 px up and 256 px down with slop 64.
                    int extendedTouchY = slop * 3;
                    int topY = touchY - extendedTouchY;
                    int bottomY = touchY + (slop << 2);
                    int localX = map.toContentX(contentX, contentY, map.zoomLevel);
                    int contentTopY = map.toContentY(topY, map.zoomLevel);
                    int contentBottomY = map.toContentY(bottomY, map.zoomLevel);

                    // measureElement leaves its result in PageView.tempIntArray; indices 0 and 2
                    // give the horizontal range, converted back to screen X at the band's bottom.
                    map.measureElement(localX, contentTopY, contentBottomY - contentTopY);
                    int textLeft = PageView.tempIntArray[0];
                    int textRight = PageView.tempIntArray[2];
                    int screenBottom = map.toScreenX(textLeft, contentBottomY, map.zoomLevel);
                    int screenTop = map.toScreenX(textRight, contentBottomY, map.zoomLevel);
                    int touchRadius = map.viewWidth;
                    // The horizontal snap edges come from the text range found around the touch,
                    // read from PageView.tempIntArray after measureElement.
                    scroller.position = screenBottom;
                    scroller.maxPosition = screenTop;
                    scroller.overshoot = touchRadius;
                    // Each gesture starts held, with no distance carried over.
                    scroller.minPosition = 0;
                    scroller.isBounded = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    map.scheduleScrollCheck();
                    break;

                case MotionEvent.ACTION_UP:
                    // On release, a triggered pull reloads the tab, records the feature and shows
                    // loading; otherwise the spinner resets.
                    if (map.pullSpinner.isTriggered()) {
                        map.delegate.getTab().reload();
                        AnalyticsTracker.getInstance().track(TrackedFeature.PULL_TO_REFRESH);
                        map.pullSpinner.setPullState(2);
                        map.pullSpinner.trackLoading(map.delegate.getTab());
                    } else {
                        map.pullSpinner.setPullState(0);
                    }
                    map.setTouchActive(false);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    map.pullSpinner.setPullState(0);
                    map.setTouchActive(false);
                    break;
            }

            // Both detectors get every event, including those handled above, because each tracks
            // the whole sequence from the down.
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
            return true;
        } catch (Throwable t) {
            return true;
        }
    }

    @Override
    public final boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ends a pending tap first, so a drag does not also count as a tap.
        cancelPendingTap();
        scrollBy(distanceX, distanceY);
        return true;
    }

    /**
     * Advances a running animation by one step, clamps the position and pushes it to the map; when
     * the animation has finished, it stops the fling and fires the callback once.
     */
    public final void updateScroll() {
        if (scrollLocked) {
            return;
        }
        if (!scroller.scroller.isFinished()) {
            scroller.scroller.computeScrollOffset();
            scroller.scrollLimits[0] = scroller.getCurrentPosition(true);
            scroller.scrollLimits[1] = scroller.getCurrentPosition(false);
            // Reaching the stored target ends the animation without waiting out its duration.
            if (scroller.scrollLimits[0] == scroller.clampedFinal[0]
                    && scroller.scrollLimits[1] == scroller.clampedFinal[1]) {
                scroller.abortFling();
            }
        }

        boolean stopped = scroller.scroller.isFinished();
        int topInset = -map.initialScroll;
        int rawScrollY = scroller.scrollLimits[1];
        int adjustedY = map.pullSpinner.adjustScroll(rawScrollY, topInset);
        // The upper bound is applied first and the lower bound second, so if the maximum is below
        // the minimum, the minimum wins; for example, X -20 becomes 0.
        int clampedX = Math.max(Math.min(scroller.scrollLimits[0], map.getScrollRemainder()), 0);
        int clampedY = Math.max(Math.min(adjustedY, map.getMaxScrollY()), topInset);

        int contentW;
        int contentH;
        int zoom;
        // A finished animation passes zeros for the target and zoom; a running one passes its
        // target and the current zoom.
        if (stopped) {
            map.stopFling();
            contentW = 0;
            contentH = 0;
            zoom = 0;
        } else {
            contentW = scroller.clampedFinal[0];
            contentH = scroller.clampedFinal[1];
            zoom = map.zoomLevel;
        }

        map.updateViewport(clampedX, clampedY, map.zoomLevel, contentW, contentH, zoom, true, true);
        if (!stopped) {
            map.pendingGestureReset = true;
        } else if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    /** Scrolls the page by a number of pixels (a text selection's handle held at the edge). */
    public final void autoScroll(int dx, int dy) {
        scrollBy(dx, dy);
    }

    /** A frame of a running scroll was drawn: the next step follows. */
    public final void onFrameDrawn() {
        updateScroll();
    }

    @Override
    public final boolean handleDown(MotionEvent e) {
        // Returns early once after onDoubleTap. Otherwise it stops any motion, records whether
        // there was any and starts a new pending tap.
        if (ignoreDown) {
            ignoreDown = false;
            return true;
        }
        // Motion counts if map.contentScale is non-zero or the scroller has not finished.
        wasMoving = map.contentScale != 0 || !scroller.scroller.isFinished();
        map.stopFling();
        scrollLocked = false;
        scroller.abortFling();
        tapPending = true;
        doubleTapping = false;
        PageView.T();
        return false;
    }

    public final void cancelGestures() {
        // A synthetic cancel makes the gesture detector drop the current sequence and its pending
        // tap and long-press callbacks; the scale detector is not reset.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        gestureDetector.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        ignoreDown = true;
        doubleTapping = true;
        int contentX = Math.round(map.scrollOffsetX + e.getX());
        int contentY = Math.round(map.scrollOffsetY + e.getY());

        cancelPendingTap();
        int localX = map.toContentX(contentX, contentY, map.zoomLevel);
        int localY = map.toContentY(contentY, map.zoomLevel);

        // A probe one pixel high; equal left and right values mean nothing was found.
        map.measureElement(localX, localY, 1);
        int left = PageView.tempIntArray[0];
        int right = PageView.tempIntArray[2];
        if (left != right) {
            int top = PageView.tempIntArray[1];
            int bottom = PageView.tempIntArray[3];
            int area = map.viewWidth * map.viewHeightRaw;
            int selWidth = right - left;
            // left differs from right here, so this never divides by zero. Example: a 1080 x 1920
            // view and a width of 540 give 3840, which is then clamped and capped at map.scrollX.
            int selHeight = area / selWidth;
            int targetZoom = Math.min(map.clampScrollY(selHeight), map.scrollX);
            int minX = map.toScreenX(left, top, targetZoom);
            int maxX = map.toScreenX(right, top, targetZoom);
            int minY = map.toScreenY(top, targetZoom);
            int maxY = map.toScreenY(bottom, targetZoom);
            // Centres the element horizontally. Vertically it is centred if it fits the height
            // below topInset; otherwise the view centres on the tap but stays within the element.
            int targetScrollX = (minX + maxX - map.viewWidth) / 2;
            int availableHeight = map.viewHeightRaw - map.topInset;
            int screenY;
            if (maxY - minY <= availableHeight) {
                screenY = (minY + maxY - availableHeight) / 2;
            } else {
                screenY = map.toScreenY(localY, targetZoom) - availableHeight / 2;
                int topBound = minY;
                int bottomBound = maxY - availableHeight;
                screenY = MathUtils.clamp(screenY, topBound, bottomBound);
            }
            int clampedX = MathUtils.clamp(targetScrollX, 0, targetZoom - map.viewWidth);
            int clampedY = MathUtils.clamp(
                    screenY - map.topInset, -map.initialScroll, map.maxScrollForZoom(targetZoom));

            // The target is used when the zoom changes, when map.canScrollDown is false, or when
            // the view moves by at least a fifth of its size (216 px at width 1080); otherwise
            // scrollToBottom runs.
            if (targetZoom != map.zoomLevel || !map.canScrollDown()
                    || Math.abs(map.scrollOffsetX - clampedX) >= map.viewWidth / 5
                    || Math.abs(map.scrollOffsetY - clampedY) >= availableHeight / 5) {
                map.scrollToPosition(targetZoom, clampedX, clampedY + map.topInset, true);
            } else {
                map.scrollToBottom();
            }
        } else if (map.scrollX > map.zoomLevel) {
            int targetZoom = map.scrollX;
            map.scrollToPosition(targetZoom,
                    map.toScreenX(localX, localY, targetZoom) - map.viewWidth / 2,
                    map.toScreenY(localY, targetZoom) - map.viewHeightRaw / 2, true);
        } else if (map.canScrollDown()) {
            map.scrollToBottom();
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        cancelPendingTap();
        flung = true;
        edgeGlow.handleFling(velocityY);
        // The velocities are negated because the content offset moves against the finger; the
        // bounds match the ones updateScroll clamps to.
        scroller.fling(map.scrollOffsetX, map.scrollOffsetY, (int) -velocityX, (int) -velocityY,
                0, map.getScrollRemainder(), -map.initialScroll, map.getMaxScrollY());
        scrollLocked = false;
        updateScroll();
        ScrollDirectionEvent.postDirectionEvent(velocityY);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        try {
            // No long press follows a double tap, and nothing happens if map is gone.
            if (map == null || doubleTapping) {
                return;
            }
            if (wasMoving) {
                // wasMoving is cleared first because onShowPress does nothing while it is set;
                // this way the press feedback still shows.
                wasMoving = false;
                onShowPress(e);
            }
            if (tapPending) {
                // Consuming the pending tap keeps onSingleTapConfirmed from acting on this touch.
                tapPending = false;
            }
            int contentX = Math.round(map.scrollOffsetX + e.getX());
            int contentY = Math.round(map.scrollOffsetY + e.getY());
            int zoom = map.zoomLevel;
            ContextMenuTarget msg = map.c(map.nativePageHandle, contentX, contentY, zoom);
            boolean handled;
            if (msg != null) {
                handled = map.delegate.showContextMenu(msg);
            } else {
                handled = false;
            }
            // If no context menu was shown, an editable spot at the point gets the selection menu
            // instead.
            if (!handled) {
                PageView.T();
                int screenX = map.toContentX(contentX, contentY, map.zoomLevel);
                int screenY = map.toContentY(contentY, map.zoomLevel);
                if (map.isEditableAt(screenX, screenY)) {
                    map.showSelectionMenu(screenX, screenY);
                }
            }
            // Text input is released whatever was shown; any exception is swallowed.
            map.releaseTextInput();
        } catch (Throwable t) {
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // The detector's factor is relative to its previous event, so it multiplies the ratio
        // reached so far. Example: startZoom 1000, scale 1.2 and factor 1.1 propose 1320 before
        // map.clampScrollY.
        float proposed = startZoom * scale * detector.getScaleFactor();
        int newZoom = map.clampScrollY(Math.round(proposed));
        // Recomputed from the clamped zoom, so scale never runs past a limit that was hit.
        scale = (float) newZoom / startZoom;
        float scaledFocusX = startFocusX * scale;
        float scaledFocusY = startFocusY * scale;
        // Scrolls so that the page point under the start focus, scaled to the new zoom, stays
        // under the current focus.
        float deltaX = scaledFocusX - detector.getFocusX();
        float deltaY = scaledFocusY - detector.getFocusY();
        int scrollX = Math.round(deltaX);
        int scrollY = Math.round(deltaY);
        map.scrollToPosition(newZoom, scrollX, scrollY + map.topInset, false);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // A pinch ends any pending tap; the start focus is stored in page coordinates at the
        // current zoom.
        cancelPendingTap();
        scale = 1.0f;
        startZoom = map.zoomLevel;
        startFocusX = map.scrollOffsetX + detector.getFocusX();
        startFocusY = map.scrollOffsetY + detector.getFocusY();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        // Skipped when the down only stopped moving content.
        if (!wasMoving) {
            int contentX = Math.round(map.scrollOffsetX + e.getX());
            int contentY = Math.round(map.scrollOffsetY + e.getY());
            int zoom = map.zoomLevel;
            PageView.b(map.nativePageHandle, contentX, contentY, zoom);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        try {
            // Only one confirmation per down acts; scrolls, flings, pinches, double taps and long
            // presses clear tapPending first.
            if (!tapPending) {
                return true;
            }
            tapPending = false;
            // A tap that stopped moving content does nothing beyond PageView.T.
            if (wasMoving) {
                PageView.T();
            } else {
                int contentX = Math.round(map.scrollOffsetX + e.getX());
                int contentY = Math.round(map.scrollOffsetY + e.getY());
                if (map.viewHolder.isEditing()) {
                    map.releaseTextInput();
                }
                // Otherwise editing ends, textMetrics is cleared, and map.a gets the tap point
                // only when PageView.g is false.
                map.textMetrics = null;
                if (!PageView.g(map.nativePageHandle)) {
                    map.a(map.nativePageHandle, contentX, contentY, map.zoomLevel);
                }
            }
        } catch (Throwable t) {
        }
        return true;
    }
}
