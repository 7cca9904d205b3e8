package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Controls the tab gallery: scrolling between tab thumbnails, touch input and
 * zooming between a single tab and the gallery.
 */
public final class TabGalleryController2 implements TabThumbnailSource {
    /**
     * Decelerating curve with factor 2.
     */
    static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(2.0f);
    static final Interpolator flingInterpolator = new SoftEaseInterpolator(0.45f);

    /** When set, every entry of the gallery can be reached by scrolling. */
    boolean unrestrictedScroll;
    boolean canSnap;

    /**
     * The master listener of this class.
     */
    TabCallback parentListener;

    /** Current scroll offset. */
    float scrollPosition;

    public TabListener2 scroller;
    public StateCallback selectionController;

    /** -1 for right-to-left layouts, 1 otherwise. */
    int direction;
    /**
     * Read from other threads; while set, scrollToIndex aims at offset 0.
     */
    volatile boolean isLocked;
    public boolean isExiting;
    public boolean isPendingRelease;
    public boolean isPrivate;
    FpsCounter flingHandler;

    /** The amount of available pixels for rendering a tab page. */
    volatile int pageWidth;
    /** The amount of spacing between pages. */
    int pageGap;

    /** The tab that was last reported as the current one. */
    Object lastShown;

    float scale;
    float scaleStart, scaleEnd;

    final Bounds layoutBounds = new Bounds();
    /** The actual viewport offsets set. */
    final Metrics2 viewportInsets = new Metrics2();

    float offset = 0.0f;

    public final TabList thumbnailManager = new TabList(this);

    /**
     * 0 means idle, 1 entering, 2 shown and 3 hidden or leaving; isAnimating treats 1 and 2 as
     * active.
     */
    public int state = 0;

    /**
     * The scroller used for touch input tracking.
     */
    public final FlingScroller2 touchHandler = new FlingScroller2(
            new TouchPointAdjuster(this));

    final TabThumbnailListener thumbnailListener = new ThumbnailChangeListener(this);
    final PendingRefresh tabSwitcherListener = new PendingRefresh(this);

    /** The original model that keeps track of all tabs and which one is selected. */
    public TabStore model;

    /** Wrapper for tab model data. */
    public final TabModelHolder tabStack;

    /** The view with which this controller is associated. */
    public final RenderSurfaceView view;

    /**
     * The animation component that is responsible for rendering and controlling scroll and zoom.
     */
    public final TabGalleryRenderer animationController;

    public TabGalleryController2(TabStore model, RenderSurfaceView view) {
        super();
        this.model = model;

        this.tabStack = new TabModelHolder(view.getContext(), this.layoutBounds);
        this.view = view;
        this.animationController = new TabGalleryRenderer(this);

        EventBus.registerSticky(new PlayerEventHandler2(this), BusChannel.Main);
    }

    static float resetScaleEnd(TabGalleryController2 controller) {
        // Sets the end scale to 450 and returns that value.
        controller.scaleEnd = 450.0f;
        return 450.0f;
    }

    static float resetScaleStart(TabGalleryController2 controller) {
        controller.scaleStart = 450.0f;
        return 450.0f;
    }

    /**
     * Maps a scroll offset to the nearest page index, clamped to the range allowed by private mode
     * unless unrestricted.
     */
    final int computeNearestIndex(float mousePosition, boolean unrestricted) {
        int minIndex = 0;
        UiThreads.init();
        int normalCount = this.tabStack.getNormalCount();
        int maxIndex;

        if (unrestricted) {
            maxIndex = this.tabStack.getTotalCount() - 1;
            minIndex = 0;
        } else {
            if (this.isPrivate) {
                minIndex = normalCount;
            }
            if (this.isPrivate) {
                maxIndex = this.tabStack.getTotalCount() - 1;
            } else {
                maxIndex = normalCount - 1;
            }
        }

        // When pages follow the normal tabs, the extra page gap before them is handled separately
        // so the gap does not shift the rounding.
        if (normalCount > 0 && normalCount < this.tabStack.getPlaceholderIndex()) {
            float mouseAbs = Math.abs(mousePosition);
            int target = Math.abs(this.getOffsetForIndex(normalCount));
            int spacing = this.pageWidth + this.pageGap;

            if (mouseAbs > target - spacing) {
                if (mouseAbs < target - spacing / 2.0f) {
                    // Inside the first half of the gap the previous tab is the nearest one.
                    normalCount--;
                    return MathUtils.clamp(normalCount, minIndex, maxIndex);
                }
                if (mouseAbs < target) {
                    return MathUtils.clamp(normalCount, minIndex, maxIndex);
                }
                // Past the gap, the offset drops the gap so plain rounding by the page width is
                // correct again.
                mousePosition-= (float) (this.pageGap * this.direction);
            }
        }

        // Direction flips RTL offsets to positive before dividing by the page width.
        return MathUtils.clamp(Math.round(this.direction * mousePosition / this.pageWidth),
                minIndex, maxIndex);
    }

    /**
     * Selects the given tab and zooms into it. The placeholder selects the last normal tab.
     */
    private void switchToTab(Tab match, int primary, int start, boolean forceRefresh) {
        // Checked both before and after selecting, because selecting can start an animation;
        // either way only the pending flag is set.
        if (this.animationController.isAnimating()) {
            this.isPendingRelease = true;
            return;
        }

        int zoomDuration = primary;
        int scrollDelay = start;

        // The placeholder cannot be selected itself; the last normal tab is used instead, with
        // fixed 300 ms zoom and 350 ms delay.
        if (match == this.tabStack.placeholderTab) {
            match = this.tabStack.getTabAt(this.tabStack.getNormalCount() - 1);
            zoomDuration = 300;
            scrollDelay = 350;
        }

        this.isPrivate = match.getBrowsingMode() == BrowsingMode.Private;
        this.model.selectTab(match);

        if (this.animationController.isAnimating()) {
            this.isPendingRelease = true;
            return;
        }

        if (!forceRefresh) {
            int selectedIndex = this.tabStack.indexOfTab(this.tabStack.getSelectedTab());
            this.scrollToIndex(selectedIndex);
        }

        // The zoom animation is started on the render thread.
        this.view.queueEvent(new DeferredScrollRunnable(this, zoomDuration, scrollDelay));
    }

    static void closeTabOf(TabGalleryController2 controller, Tab match) {
        TabThumbnail thumbnail = controller.thumbnailManager.findTab(match);
        if (thumbnail != null) {
            thumbnail.reset();
            thumbnail.cancelAnimations();
            controller.view.requestRender();
        }

        TraceScope.begin();
        controller.model.closeTab(match);
        TraceScope.end();
    }

    static void resetThumbnailAlpha(TabGalleryController2 controller, TabThumbnail thumbnail) {
        thumbnail.resetAlpha();
        controller.view.requestRender();
    }

    static void setThumbnailAlpha(TabGalleryController2 controller, TabThumbnail thumbnail, float alpha) {
        thumbnail.setAlphaProgress(alpha);
        controller.view.requestRender();
    }

    static float toGalleryX(TabGalleryController2 controller, float x) {
        // Converts a view x to gallery space: relative to the center, times the current scale.
        return (x - controller.view.getWidth() / 2) * controller.scale;
    }

    static float toGalleryY(TabGalleryController2 controller, float y) {
        return (y - controller.view.getHeight() / 2) * controller.scale;
    }

    public static void showGallery(final TabGalleryController2 controller) {
        // Holds the renderer lock so the render thread never sees half-installed gallery state.
        synchronized (controller.view.glRenderer) {
            controller.state = 2;
            TabGalleryRenderer renderer = controller.animationController;
            float position = controller.scrollPosition;
            // A new showing starts with no hide pending, the tab at full size (zoom 0) and its
            // opening animation not yet started (PlayerEventHandler2 starts it once per showing).
            renderer.pendingSettle = false;
            renderer.hiding = false;
            renderer.loaded = false;
            renderer.scrollOffset = position;
            renderer.refreshTitle();
            renderer.zoomAnimator.setValue(0.0f);
            controller.view.setOverlayRenderer(controller.animationController);
            final RenderSurfaceView renderView = controller.view;
            Context context = controller.view.getContext();
            final ScrollGestureListener gestureListener = new ScrollGestureListener(controller);
            final GestureDetector detector = new GestureDetector(context, gestureListener);
            renderView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch (View v, MotionEvent e) {
                    // The tap and scroll detector gets first chance at each event; on up or cancel
                    // it did not consume, the gallery snaps back or finishes a drag.
                    if (!detector.onTouchEvent(e) && (e.getAction() == MotionEvent.ACTION_UP
                            || e.getAction() == MotionEvent.ACTION_CANCEL)) {
                        ScrollGestureListener listener = gestureListener;
                        boolean released = e.getAction() == MotionEvent.ACTION_UP;
                        if (listener.draggedItem != null) {
                            // A thumbnail dragged far enough upwards closes its tab.
                            if (released && listener.draggedItem.alphaAnimator.getValue()
                                    < -listener.owner.layoutBounds.top * 0.5F) {
                                TabGalleryController2.closeTabOf(listener.owner,
                                        listener.draggedItem.tab);
                            } else {
                                TabGalleryController2.resetThumbnailAlpha(listener.owner,
                                        listener.draggedItem);
                                listener.owner.scrollToIndex(listener.owner.getCurrentIndex());
                            }
                        } else {
                            listener.owner.scrollToIndex(listener.owner.getCurrentIndex());
                        }

                        listener.draggedItem = null;
                        listener.touchedItem = null;
                    }

                    // Always consumes the event so the view underneath never receives gallery
                    // touches.
                    return true;
                }
            });
            controller.view.requestRender();
            controller.view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                private AccessibilityNodeProvider provider;

                @Override
                public final AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
                    if (this.provider == null) {
                        this.provider = new TabNodeProvider(controller.view,
                                controller.thumbnailManager);
                    }

                    return this.provider;
                }
            });
        }

        // Posted outside the lock so listeners do not run while the renderer is held.
        EventBus.post(new BooleanOption(true));
    }

    public static TabModelHolder getTabStack(TabGalleryController2 controller) {
        return controller.tabStack;
    }

    final int getViewWidth() {
        View parent = (View) this.view.getParent();
        return parent.getWidth();
    }

    private int getViewHeight() {
        View parent = (View) this.view.getParent();
        return parent.getHeight();
    }

    static void hideIfReady(TabGalleryController2 controller) {
        // Hides only once, and only when the gallery is shown and snapping is allowed.
        if (controller.state != 3 && controller.animationController.hiding && controller.canSnap) {
            controller.state = 3;
            EventBus.post(new BooleanOption(false));
            controller.scroller.onHide();
        }
    }

    static int markHidden(TabGalleryController2 controller) {
        controller.state = 3;
        return 3;
    }

    static void tearDownGallery(TabGalleryController2 controller) {
        // Tears down the gallery under the renderer lock, then releases thumbnails under the list
        // write lock.
        synchronized (controller.view.glRenderer) {
            controller.view.setOverlayRenderer(null);
            controller.view.setOnTouchListener(null);
            controller.view.setAccessibilityDelegate(null);
            TabGalleryRenderer renderer = controller.animationController;
            renderer.titleBar.clear();
            renderer.deceleration.reset();
            controller.state = 0;
            controller.lastShown = null;
        }

        TabList thumbnailManager = controller.thumbnailManager;
        UiThreads.init();
        thumbnailManager.runWriteLocked(new ReleaseThumbnailsTask(thumbnailManager));
        TabGalleryRenderer renderer = controller.animationController;
        renderer.hiding = false;
        renderer.pendingSettle = false;
    }

    /**
     * Calculates the total range of scroll offsets that may be attained.
     */
    final int getScrollRange() {
        // One page width per entry after the first plus one gap, for example 3 entries with width
        // 100 and gap 50 give 250.
        return (this.tabStack.getTotalCount() - 1) * this.pageWidth + this.pageGap;
    }

    public final void setScrollPosition(float scroll) {
        this.scrollPosition = scroll;
        this.thumbnailManager.refreshTabs(true);
    }

    public final void scrollToIndex(int index) {
        UiThreads.init();
        synchronized (this.touchHandler) {
            // While locked, scrolling always goes to offset 0.
            int end = (!this.isLocked) ? this.getOffsetForIndex(index) : 0;

            this.touchHandler.startScroll(Math.round(this.animationController.scrollOffset), end);
            this.view.requestRender();
        }
    }

    /**
     * Switches to the given tab.
     */
    public final void selectTab(Tab match) {
        switchToTab(match, 350, 0, false);
    }

    @Override
    public final void setThumbnails(Tab t, BitmapResource primary, BitmapResource swipe) {
        TabThumbnail thumbnail = this.thumbnailManager.findTab(t);
        if (thumbnail != null) {
            // An active thumbnail not yet visible skips the fade-in and appears at once.
            if (thumbnail.isActive && !thumbnail.isVisible) {
                thumbnail.fadeAnimator.setValue(1.0f);
            }

            thumbnail.setPrimaryBitmap(primary);
            thumbnail.setSecondaryBitmap(swipe);

            thumbnail.listener.onThumbnailChanged(thumbnail);
        }
    }

    public final void setTabCallback(TabCallback c) {
        // Detaches the old listener first so only one controller is registered as its thumbnail
        // source.
        if (this.parentListener != null) {
            this.parentListener.thumbnailSource = null;
        }

        this.parentListener = c;

        if (this.parentListener != null) {
            this.parentListener.thumbnailSource = this;
        }
    }

    /**
     * Updates the title and notifies listeners when the tab at the current
     * scroll position changes.
     */
    public final void updateSelection(boolean force) {
        // Does nothing while idle.
        if (this.state == 0) {
            return;
        }

        Tab currentTab = getCurrentTab();
        boolean changed = currentTab != this.lastShown;
        if (force || changed) {
            this.lastShown = currentTab;

            if (currentTab != null) {
                TabGalleryRenderer renderer = this.animationController;
                renderer.title = currentTab.getTitle();
                renderer.refreshTitle();

                // Inform listeners that the current tab has changed, so that
                // the UI can be updated accordingly.
                if (changed) {
                    this.selectionController.onStateChanged();
                }
            }
        }
    }

    final int getMaxScroll() {
        return this.getTotalWidth() - this.pageWidth - this.pageGap;
    }

    public final void setPeekAmount(float scrollAmount) {
        // The renderer's alpha value (1.0 at rest) carries the peek amount.
        this.animationController.alphaAnimator.animateTo(scrollAmount);
        this.view.requestRender();
    }

    public final void closeTab(Tab match) {
        this.switchToTab(match, 300, 350, true);
    }

    /**
     * Runs on the view thread once a tab has zoomed open while a switch was pending (asked for
     * during the animation): the switch to the model's selected tab is made now.
     */
    public final void onOpenFinished() {
        if (this.isPendingRelease) {
            this.isPendingRelease = false;
            this.switchToTab(this.tabStack.getSelectedTab(), 300, 350, true);
        }
    }

    public final void scrollToPosition(int i) {
        UiThreads.init();
        synchronized (this.touchHandler) {
            this.touchHandler.startScrollInterpolated(Math.round(this.animationController.scrollOffset),
                    this.getOffsetForIndex(i), TabThumbnail.DEFAULT_INTERPOLATOR);
            this.view.requestRender();
        }
    }

    final int getTotalWidth() {
        return this.thumbnailManager.topIndex * this.pageWidth + this.pageGap;
    }

    /**
     * Computes the scroll X position for a tab with the specified index, which is
     * {@code index * pageWidth} in the layout direction. Tabs after the normal tabs
     * are additionally offset by the page gap.
     */
    public final int getOffsetForIndex(int index) {
        UiThreads.init();
        int offset = this.pageWidth * index * this.direction;
        int normalCount = this.tabStack.getNormalCount();
        // Pages after the normal tabs sit one gap further out; with width 100 and gap 50, index 3
        // after 2 normal tabs gives 350.
        if (normalCount > 0 && index >= normalCount) {
            offset+= (this.pageGap * this.direction);
        }

        return offset;
    }

    /**
     * Whether the gallery is being entered or is shown.
     */
    public final boolean isAnimating() {
        return this.state == 2 || this.state == 1;
    }

    public final boolean isIdle() {
        return this.state == 0;
    }

    public final void scrollToSelected() {
        selectTab(getCurrentTab());
    }

    /**
     * Recomputes the page metrics from the current view size.
     */
    public final void layoutChanged() {
        this.scroller.onMetrics(this.viewportInsets);

        this.layoutBounds.right = this.getViewWidth();
        this.layoutBounds.bottom = this.getViewHeight() - this.viewportInsets.width - this
                .viewportInsets.height;
        // In landscape the page base is the view height, so pages stay square.
        if (this.getViewWidth() > this.getViewHeight()) {
            this.layoutBounds.left = this.getViewHeight();
            this.layoutBounds.top = this.getViewHeight();
        } else {
            this.layoutBounds.left = this.getViewWidth();
            this.layoutBounds.top = this.getViewHeight();
            this.layoutBounds.top-= this.viewportInsets.width + this.viewportInsets.height;
        }

        // Pages are 7% wider than the base size and the gap is half of it; for base 1000 that
        // gives width 1070 and gap 500.
        this.pageWidth = (int) (this.layoutBounds.left * 1.07f);
        this.pageGap = this.layoutBounds.left / 2;
        this.direction = ViewDirectionUtils.isRtlView(this.view) ? -1 : 1;
        this.scale = 2.0f;

        // A layout change while shown marks the renderer dirty so it lays out again on the next
        // frame.
        if (this.state == 2) {
            TabGalleryRenderer renderer = this.animationController;
            renderer.needsLayout = true;
            renderer.owner.view.requestRender();
        }
    }

    public final void enter() {
        this.isExiting = true;
        this.isPrivate = false;

        this.scrollToPosition(0);
        TabList thumbnailManager = this.thumbnailManager;

        thumbnailManager.runReadLocked(new ResetAllButLastTask(thumbnailManager));

        this.animationController.deceleration.reset();
        this.model.clearTabs();
    }

    /**
     * Retrieves the tab nearest to the current scroll position.
     */
    public final Tab getCurrentTab() {
        return this.tabStack.getTabAt(getCurrentIndex());
    }

    /**
     * Retrieves the index of the tab nearest to the current scroll position.
     */
    public final int getCurrentIndex() {
        return this.computeNearestIndex(this.scrollPosition, false);
    }
}
