/*
 * Draws a PageView on a GL surface through a MiniGLRenderer and keeps the page's zoom and scroll
 * consistent with the view's size. setRenderer2 swaps in a page, resets gesture and fast-scroll
 * state and asks for a frame. onSizeChanged and refreshLayout set needsLayout, and the next
 * onLayout with a changed frame recomputes viewport, zoom and scroll, keeping the left edge of the
 * content and any edited text field in view. Touches go to the MapGestureHandler unless an outside
 * touch listener is set. Rendering is on demand, so changes appear only after requestRender or a
 * queued renderer task.
 */
package com.opera.android.browser.obml;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.opera.android.R;
import unnamed.EventBus;
import unnamed.FastScroller;
import unnamed.GlTask;
import unnamed.MapGestureHandler;
import unnamed.MiniGLRenderer;
import unnamed.PageView;
import unnamed.RenderHost;
import unnamed.RenderSurfaceView;
import unnamed.ScrollPositionEvent;
import unnamed.VoidCallback;

public class MiniGLView extends RenderSurfaceView implements RenderHost {
    public final MapGestureHandler gestureHandler;
    private final MiniGLRenderer glListener;
    private boolean needsLayout;
    private PageView scene;
    private OnTouchListener touchListener;

    public MiniGLView(Context context) {
        this(context, null);
    }

    public MiniGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gestureHandler = new MapGestureHandler(context);
        // GLSurfaceView picks an EGL config without a depth buffer when passed false.
        setEGLConfigChooser(false);
        this.glListener = new MiniGLRenderer(this);
        this.defaultRenderer = this.glListener;
        // setRenderer starts the GL thread that setRenderMode talks to, so it must come first.
        setRenderer(this.glRenderer);
        // Frames are drawn only when requested, not continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final MapGestureHandler getGestureHandler() {
        return this.gestureHandler;
    }

    @Override
    public final void setRenderer2(PageView pageView) {
        this.scene = pageView;
        this.glListener.setRenderer(pageView);
        PageView scene2 = pageView;
        MapGestureHandler handler = this.gestureHandler;
        // Scroll and gestures in progress are stopped before the map is switched, so they do not
        // carry over to the new page.
        handler.stopScroll();
        handler.cancelGestures();
        handler.map = scene2;
        FastScroller scroller = handler.edgeGlow;
        // A fast scroller that is not idle is forced back to IDLE: any running scroll or slide
        // animation is cancelled, direction is set to -1 and the pending hide task is cancelled.
        if (scroller.state != FastScroller.IDLE) {
            if (scroller.scrollAnimator != null) {
                scroller.scrollAnimator.cancel();
            }
            if (scroller.slideAnimator != null) {
                scroller.slideAnimator.cancel();
            }
            scroller.state = FastScroller.IDLE;
            scroller.direction = -1;
            scroller.hideTask.cancel();
        }
        if (scene2 != null) {
            handler.map.updateZoomLayout();
        }
        // Without an overlay renderer a frame is requested here, since the surface only redraws on
        // request.
        if (this.overlayRenderer != null) {
            if (pageView != null) {
                PageView.noop();
            }
        } else {
            requestRender();
        }
    }

    @Override
    public final boolean requestDraw(VoidCallback callback) {
        boolean z;
        if (this.overlayRenderer != null) {
            final VoidCallback voidCallback = callback;
            this.glRenderer.pendingTasks.add(new GlTask() {
                @Override
                public final void execute() {
                    postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            voidCallback.onReady();
                        }
                    }, 1L);
                }
            });
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void refreshLayout() {
        // Sets the flag and requests layout; onLayout also needs changed to be true, so a refresh
        // with an unchanged frame keeps the flag set for the next real change.
        this.needsLayout = true;
        requestLayout();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.needsLayout && changed) {
            this.needsLayout = false;
            if (this.scene != null) {
                PageView scene2 = this.scene;
                int width = right - left;
                int height = bottom - top;
                int oldWidth = scene2.viewWidth;
                int oldHeight = scene2.viewHeightRaw;
                // A frame equal to the page's stored size leaves zoom and scroll alone.
                if (!(width == oldWidth && height == oldHeight)) {
                    scene2.viewWidth = width;
                    scene2.viewHeightRaw = height;
                    // With a positive contentScale, zoom and scroll are first reset from the
                    // content fields before being recomputed.
                    if (scene2.contentScale > 0) {
                        scene2.zoomLevel = scene2.contentScale;
                        scene2.scrollOffsetX = scene2.contentWidth;
                        scene2.scrollOffsetY = scene2.contentHeight;
                    }
                    scene2.stopFling();
                    scene2.flushPendingLayout();
                    scene2.updateViewport();
                    scene2.updateZoomLayout();
                    // With zero width or a page that cannot scroll, scroll goes to x 0 and y
                    // -initialScroll, and zoom is derived only when the width is positive.
                    if (width <= 0 || !scene2.canScroll()) {
                        scene2.scrollOffsetX = 0;
                        scene2.scrollOffsetY = -scene2.initialScroll;
                        if (width > 0) {
                            scene2.zoomLevel = scene2.clampScrollY(width);
                            scene2.updateLayoutNative();
                        }
                    } else {
                        // A width change keeps the same content span across the screen. left2 and
                        // right2 are the content x values at the old edges, and the new zoom is
                        // width × viewWidth / span, with viewWidth already set to width; width
                        // 1080 and span 540 give 2160 before clamping. Long math keeps width ×
                        // width from overflowing.
                        if (oldWidth != width) {
                            int left2 = scene2.toContentX(scene2.scrollOffsetX, scene2.scrollOffsetY, scene2.zoomLevel);
                            int right2 = scene2.toContentX(scene2.scrollOffsetX + oldWidth, scene2.scrollOffsetY + oldHeight, scene2.zoomLevel);
                            if (left2 < right2) {
                                int mid = scene2.toContentY(scene2.scrollOffsetY + scene2.topInset, scene2.zoomLevel);
                                scene2.zoomLevel = scene2.clampScrollY((int) ((((long) width) * ((long) scene2.viewWidth)) / ((long) (right2 - left2))));
                                // Maps the old left content edge and top content row back to the
                                // screen, so the same content stays at the left edge and just
                                // under the top inset.
                                scene2.scrollOffsetX = scene2.toScreenX(left2, mid, scene2.zoomLevel);
                                scene2.scrollOffsetY = scene2.toScreenY(mid, scene2.zoomLevel) - scene2.topInset;
                                EventBus.post(new ScrollPositionEvent(scene2.scrollOffsetY));
                            }
                        }
                        // Clamps X to at most getScrollRemainder and Y to between -initialScroll
                        // and getMaxScrollY.
                        scene2.scrollOffsetX = Math.min(scene2.scrollOffsetX, scene2.getScrollRemainder());
                        scene2.scrollOffsetY = Math.max(-scene2.initialScroll, Math.min(scene2.scrollOffsetY, scene2.getMaxScrollY()));
                        boolean updated = false;
                        boolean updated2 = false;
                        // While a text field is edited, the zoom changes to the field's zoom, and
                        // scroll shifts so that the field's centre keeps its screen position under
                        // the new zoom.
                        if (scene2.viewHolder.isEditing()) {
                            int left3 = scene2.textMetrics.x;
                            int top2 = scene2.textMetrics.y;
                            int focusedWidth = scene2.textMetrics.width;
                            int focusedHeight = scene2.textMetrics.height;
                            int targetZoom = scene2.zoomForTextField(scene2.viewWidth);
                            int targetScrollX = scene2.scrollOffsetX;
                            int targetScrollY = scene2.scrollOffsetY;
                            if (targetZoom != scene2.zoomLevel) {
                                int focusX = (focusedWidth / 2) + left3;
                                int focusY = (focusedHeight / 2) + top2;
                                targetScrollX += scene2.toScreenX(focusX, top2, targetZoom) - scene2.toScreenX(focusX, top2, scene2.zoomLevel);
                                targetScrollY += scene2.toScreenY(focusY, targetZoom) - scene2.toScreenY(focusY, scene2.zoomLevel);
                            }
                            int top3 = scene2.topInset;
                            int margin = scene2.getDimension(R.dimen.obml_focus_margin);
                            int adjLeft = scene2.toScreenX(left3, top2, targetZoom) - margin;
                            int adjTop = scene2.toScreenY(top2, targetZoom) - margin;
                            // adjBottom places the field's bottom edge, plus margin, within the
                            // upper two-thirds of the raw view height, offset by the top inset.
                            int adjBottom = (scene2.toScreenY(top2 + focusedHeight, targetZoom) - ((scene2.viewHeightRaw * 2) / 3)) + top3 + margin;
                            int collapsedWidth = ((scene2.toScreenX(left3 + focusedWidth, top2, targetZoom) - adjLeft) * 2) / 3;
                            boolean keepScroll = adjLeft >= targetScrollX && adjLeft < scene2.viewWidth + targetScrollX;
                            boolean keepHorizontal = adjLeft >= targetScrollX && adjLeft < (scene2.viewWidth / 2) + targetScrollX;
                            boolean keepVertical = adjLeft + collapsedWidth >= targetScrollX && adjLeft + collapsedWidth < scene2.viewWidth + targetScrollX;
                            // Horizontal scroll is kept only if the field's left edge is on screen
                            // and either lies in the left half or the point two-thirds across the
                            // field is also on screen; otherwise X jumps to adjLeft.
                            if (keepScroll) {
                                updated2 = keepHorizontal || keepVertical;
                            }
                            if (!updated2) {
                                targetScrollX = adjLeft;
                            }
                            // Clamps the current top position between the smaller and larger of
                            // adjTop and adjBottom; with adjTop 400, adjBottom 100 and a position
                            // of 50, the result is 100, minus the inset.
                            int clamped = Math.min(Math.max(top3 + targetScrollY, Math.min(adjTop, adjBottom)), Math.max(adjTop, adjBottom)) - top3;
                            // Targets are compared with the content fields when contentScale is
                            // non-zero, otherwise with the current zoom and scroll; equal values
                            // mean no scroll is needed.
                            if (scene2.contentScale != 0) {
                                updated = targetZoom == scene2.contentScale && targetScrollX == scene2.contentWidth && clamped == scene2.contentHeight;
                            } else {
                                updated = targetZoom == scene2.zoomLevel && targetScrollX == scene2.scrollOffsetX && clamped == scene2.scrollOffsetY;
                            }
                            if (!updated) {
                                scene2.scrollToPosition(targetZoom, targetScrollX, clamped + top3, true);
                            }
                            // After the inversion, updated is true only if scrollToPosition was
                            // called, and then the native layout update below is skipped.
                            updated = !updated;
                        }
                        if (!updated) {
                            scene2.updateLayoutNative();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.scene != null) {
            PageView scene2 = this.scene;
            int width = getMeasuredWidth();
            // Reapplies the text field's zoom for each newly measured width while text metrics
            // exist.
            if (scene2.textMetrics != null) {
                scene2.applyZoomToTextField(scene2.zoomForTextField(width));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageView.aa();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout pass that follows a size change sees the flag and recomputes zoom and scroll.
        this.needsLayout = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener set, the default handling runs; otherwise the gesture handler consumes
        // the event. Setting a null listener restores gesture handling.
        return this.touchListener != null ? super.onTouchEvent(event) : this.gestureHandler.handleTouch(event);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
        super.setOnTouchListener(l);
    }
}
