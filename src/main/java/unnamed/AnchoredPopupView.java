/*
 * Shows a popup next to an anchor rectangle, with an optional arrow child pointing at it.
 * setContentLayout inflates the content and up to two arrow views. attach adds the view to a given
 * container or to its own panel window, and hide removes it again, optionally through scale
 * animations. A BoundsProvider supplies the anchor's screen rectangle, which is read again on each
 * global layout, and a change requests a new layout. onMeasure asks PopupPosition for the side and
 * bounds, picks the matching arrow and measures the children, then onLayout places content and
 * arrow inside those bounds.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AnchoredPopupView extends ViewGroup implements ViewAttacher {
    /**
     * Last rectangle read from anchorRectProvider; each new reading is compared against it so that
     * layout is only requested on a change.
     */
    protected final Rect anchorRect;
    protected View contentView;
    Animator dismissAnimator;
    protected BoundsProvider anchorRectProvider;
    public IBinder windowToken;
    public KeyEventHandler backKeyHandler;
    public int offsetX;
    public int offsetY;
    public int alignment;
    public PopupSide preferredSide;
    public boolean animated;
    public OnPreHideListener preHideListener;
    /**
     * Arrow views inflated from the layout params' anchorId and arrowId; either may be null.
     * onMeasure uses aboveView for ABOVE and belowView for BELOW.
     */
    protected View aboveView;
    protected View belowView;
    protected int position;
    public Dismissible openListener;
    protected PopupPosition layoutHelper;
    /**
     * Arrow in use: aboveView, belowView, or null for NONE. onMeasure sets it, and onLayout and
     * the arrow size helpers read it.
     */
    protected View arrowView;
    /**
     * Popup area from the last onMeasure, in coordinates that leave out this view's padding;
     * onLayout adds the padding back.
     */
    protected Rect popupBounds;
    /**
     * FrameLayout window that attach creates when windowToken is set; it is removed together with
     * the popup.
     */
    private ViewGroup windowContainer;
    /**
     * Side margins that the arrow keeps from the content edges, and that content and arrow overlap
     * by; set in setContentLayout.
     */
    private int marginLeft;
    private int marginRight;
    int marginBottom;
    int marginTop;
    private boolean cancelOnTouchOutside;
    private PopupSide currentSide;
    /**
     * True from attach until hide; it turns repeated attach or hide calls into no-ops.
     */
    private boolean showing;
    private AttachCallback dismissListener;
    /**
     * Set by an animated attach and cleared by the first onMeasure after it, which starts the
     * appear animation.
     */
    private boolean wasAnimated;
    private boolean arrowShown;
    public boolean flippable;
    private Rect hitRect;

    public AnchoredPopupView(Context context) {
        super(context);
        this.anchorRect = new Rect();
        this.currentSide = PopupSide.NONE;
        this.popupBounds = new Rect();
        this.layoutHelper = new PopupPosition(this);
        this.arrowShown = true;
        this.flippable = true;
        this.hitRect = new Rect();
        // A click that this view handles itself, one the content did not consume, hides the popup
        // through detach.
        setOnClickListener(new CancelOnMiss());
    }

    /**
     * Builds a child spec from the parent's size and mode. MATCH_PARENT (-1) always gives EXACTLY
     * size. Other values go through getChildMeasureSpec with no padding, so WRAP_CONTENT under
     * AT_MOST 300 yields AT_MOST 300, and a fixed 48 yields EXACTLY 48.
     */
    private static int measureSpecFor(int defaultMeasureSpecMode, int size, int layoutParamsSize) {

        if (layoutParamsSize == -1) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else {

            return ViewGroup.getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(size, defaultMeasureSpecMode),
                    0,
                    layoutParamsSize);
        }
    }

    /**
     * Integer.MAX_VALUE marks an unset value. It becomes defaultSize when containerAsDefault is
     * true and 0 otherwise, and any other value passes through: (12, 30, true) gives 12, and
     * (MAX_VALUE, 30, true) gives 30.
     */
    private static int resolveSizeOrDefault(int size, int defaultSize, boolean containerAsDefault) {
        if (size == Integer.MAX_VALUE) {
            size = containerAsDefault ? defaultSize : 0;
        }
        return size;
    }

    /**
     * Returns a new rectangle in screen coordinates, so callers may change it; a 100x40 view at
     * (20, 300) gives (20, 300, 120, 340).
     */
    public static Rect getScreenRect(View view) {
        int[] anchorXY = new int[2];
        view.getLocationOnScreen(anchorXY);
        return new Rect(anchorXY[0], anchorXY[1],
                anchorXY[0] + view.getWidth(), anchorXY[1] + view.getHeight());
    }

    /**
     * Only the arrow in use is shown, and only while arrowShown holds; the other arrow stays
     * INVISIBLE, not GONE.
     */
    private void updateArrowVisibility() {
        if (this.aboveView != null) {
            this.aboveView.setVisibility(this.arrowShown && this.arrowView == this.aboveView ? View.VISIBLE : View.INVISIBLE);
        }
        if (this.belowView != null) {
            this.belowView.setVisibility(this.arrowShown && this.arrowView == this.belowView ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Inflating with this view as root gives the arrow this view's layout params. It is inserted
     * at index 1, after the content at index 0, and starts invisible; id 0 means no arrow and
     * returns null.
     */
    private View inflateArrow(int arrowId) {
        View arrowView = null;
        if (arrowId != 0) {
            arrowView = LayoutInflater.from(getContext()).inflate(arrowId, this, false);
            addView(arrowView, 1);
            arrowView.setVisibility(View.INVISIBLE);
        }
        return arrowView;
    }

    /**
     * Measures a child against a size cap on each axis, using the child's own layout width and
     * height through measureSpecFor.
     */
    static void measureChild(View child,
                             int parentHSpecMode, int parentHSpec,
                             int parentVSpecMode, int parentVSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        child.measure(measureSpecFor(parentHSpecMode, parentHSpec, params.width),
                measureSpecFor(parentVSpecMode, parentVSpec, params.height));
    }

    /**
     * anchorRectProvider must be set. This runs from a global layout listener, so layout is
     * requested only when the rectangle differs; an unconditional request would start another
     * layout pass every time.
     */
    final void updateAnchorRect() {
        Rect rect = this.anchorRectProvider.getVisibleRect();
        if (!this.anchorRect.equals(rect)) {
            this.anchorRect.set(rect);
            requestLayout();
        }
    }

    /**
     * The provider is cleared first, so each global layout listener registered by
     * setAnchorRectProvider removes itself on its next call. The panel window is removed only when
     * the view still had a parent.
     */
    final void removeFromWindow() {
        ViewParent parent = getParent();
        anchorRectProvider = null;

        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
            if (windowContainer != null) {
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(windowContainer);
                windowContainer = null;
            }
        }
    }

    private int getArrowWidth() {
        return arrowView != null ? arrowView.getMeasuredWidth() : 0;
    }

    private int getArrowHeight() {

        return arrowView != null ? arrowView.getMeasuredHeight() : 0;
    }

    /**
     * Must run before the first measure, because onMeasure and onLayout use contentView without
     * null checks. Inflating with this view as root gives the content the layout params that the
     * cast below expects.
     */
    public final void setContentLayout(int contentLayoutId) {
        this.contentView = LayoutInflater.from(getContext())
                .inflate(contentLayoutId, this, false);
        addView(this.contentView, 0);
        PopupLayoutParams popupLayoutParams = (PopupLayoutParams) this.contentView.getLayoutParams();
        this.position = popupLayoutParams.offset;


        // The second arrow is also inserted at index 1, so the children end up ordered content,
        // belowView, aboveView.
        this.aboveView = inflateArrow(popupLayoutParams.anchorId);
        this.belowView = inflateArrow(popupLayoutParams.arrowId);


        // Each margin comes from one layout-params field. An unset field (Integer.MAX_VALUE) falls
        // back to the content's padding on that side when overlapAnchor is true, and to 0
        // otherwise.
        this.marginLeft = resolveSizeOrDefault(popupLayoutParams.maxWidth, this.contentView.getPaddingLeft(), popupLayoutParams.overlapAnchor);
        this.marginTop = resolveSizeOrDefault(popupLayoutParams.maxHeight, this.contentView.getPaddingTop(), popupLayoutParams.overlapAnchor);
        this.marginRight = resolveSizeOrDefault(popupLayoutParams.minWidth, this.contentView.getPaddingRight(), popupLayoutParams.overlapAnchor);
        this.marginBottom = resolveSizeOrDefault(popupLayoutParams.minHeight, this.contentView.getPaddingBottom(), popupLayoutParams.overlapAnchor);

        onShown();
    }

    /**
     * Hook called at the end of setContentLayout, once the children and margins exist; empty here.
     */
    protected void onShown() {

    }

    /**
     * Does nothing unless showing. The callback given to attach is notified and dropped before any
     * removal, so a later attach can pass a new one.
     */
    protected void hide() {
        if (this.showing) {
            if (this.preHideListener != null) preHideListener.onPreHide();

            this.showing = false;
            this.wasAnimated = false;
            AppContext.getPopupRegistry().setPopupShowing(this, false);
            this.dismissListener.onAttach(this);
            this.dismissListener = null;
            if (this.animated) {
                if (aboveView != null) {
                    this.aboveView.setVisibility(View.INVISIBLE);
                }
                if (belowView != null) {
                    this.belowView.setVisibility(View.INVISIBLE);
                }
                // Not clickable while the animation runs, so taps no longer reach the click
                // listener that would call detach again.
                this.setClickable(false);

                // Shrinks the content toward the corner that PopupPosition reports for the current
                // placement.
                this.dismissAnimator = ViewScaleAnimator.createDisappearAnimator(this.contentView, PopupPosition.getAnchorCorner(layoutHelper));

                this.dismissAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        // Cancelling the animator also ends it. When attach cancels it, the view
                        // is still attached and this handler runs in full; when the view has
                        // already left its window, the handler does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AnchoredPopupView.this.isAttachedToWindow()) {

                            return;
                        }
                        // Arrows are shown again before removal; the next onMeasure sets them
                        // through updateArrowVisibility.
                        if (aboveView != null) {
                            aboveView.setVisibility(View.VISIBLE);
                        }

                        if (belowView != null) {
                            belowView.setVisibility(View.VISIBLE);
                        }

                        dismissAnimator = null;

                        removeFromWindow();
                    }
                });

                this.dismissAnimator.start();

            } else {
                removeFromWindow();
            }
        }
    }

    protected final Rect getAnchorRect() {
        return this.anchorRect;
    }

    /**
     * Children are expected to carry PopupLayoutParams, which setContentLayout casts to.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof PopupLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {

        return new PopupLayoutParams(getContext(), null);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new PopupLayoutParams(getContext(), attributeSet);
    }

    /**
     * Works in the padded space of popupBounds, so every coordinate gets this view's left and top
     * padding added. For ABOVE the arrow sits on the top edge, and the content starts marginTop
     * above the arrow's bottom, so the two overlap; BELOW mirrors this at the bottom edge with
     * marginBottom. Bounds from 0 to 200, a 20 px arrow and marginTop 8 give ABOVE an arrow at
     * 0..20 and content at 12..200.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentTop, contentBottom, contentLeft, contentRight;
        int arrowTop, arrowBottom, arrowLeft, arrowRight;
        if (currentSide == PopupSide.ABOVE) {
            arrowTop = popupBounds.top;
            arrowBottom = getArrowHeight() + arrowTop;
            contentTop = arrowBottom - marginTop;
            contentBottom = popupBounds.bottom;
        } else if (currentSide == PopupSide.BELOW) {
            arrowBottom = popupBounds.bottom;
            arrowTop = arrowBottom - getArrowHeight();
            contentTop = popupBounds.top;
            contentBottom = arrowTop + marginBottom;
        } else {

            contentTop = popupBounds.top;
            contentBottom = popupBounds.bottom;
            // NONE has no arrow, so these edges are not used.
            arrowBottom = 0;
            arrowTop = 0;
        }


        contentLeft = popupBounds.left;
        contentRight = popupBounds.right;


        // Example: anchor left 100, anchor width 40 and arrow width 20 give 110. With content at
        // 0..300 and margins of 16, the clamp range is 16..264, so 110 stays. If the range is
        // empty the upper bound wins, because Math.min is applied last.
        if (this.arrowView != null) {
            // Center the arrow on the anchor, clamped to the content's margins
            arrowLeft = Math.min(
                    Math.max(this.layoutHelper.anchorRect.left + ((this.layoutHelper.anchorRect.width()
                            - getArrowWidth()) / 2), this.marginLeft + contentLeft),
                    (contentRight - this.marginRight) - getArrowWidth());
            arrowRight = getArrowWidth() + arrowLeft;
            this.arrowView.layout(arrowLeft + getPaddingLeft(), arrowTop + getPaddingTop(),
                    arrowRight + getPaddingLeft(), arrowBottom + getPaddingTop());
        }
        this.contentView.layout(getPaddingLeft() + contentLeft, contentTop + getPaddingTop(),
                getPaddingLeft() + contentRight, contentBottom + getPaddingTop());
    }

    /**
     * Takes the full size offered (0 when unspecified), then places the popup inside that size
     * minus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(ViewGroup.getDefaultSize(0, widthMeasureSpec), ViewGroup.getDefaultSize(0, heightMeasureSpec));
        int availableWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        int availableHeight = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();


        this.layoutHelper.measure(availableWidth, availableHeight);


        Rect contentArea;
        // The padding of the popup_content view's background is passed to the bounds calculations;
        // without that view it stays empty.
        View backgroundView = findViewById(R.id.popup_content);
        Rect padding = new Rect();
        if (backgroundView != null) {
            backgroundView.getBackground().getPadding(padding);
        }

        PopupSide target;

        // A preferredSide overrides the automatic choice.
        if (this.preferredSide != null) {
            target = this.preferredSide;
        } else {
            // Automatic choice: BELOW when its placement height is no more than getAnchorY(), else
            // ABOVE when fitsAbove(), else NONE.
            boolean fitsBelow = layoutHelper.getPlacementHeight(PopupSide.BELOW) <= layoutHelper.getAnchorY();
            if (fitsBelow) {
                target = PopupSide.BELOW;
            } else if (this.layoutHelper.fitsAbove()) {

                target = PopupSide.ABOVE;
            } else if (this.layoutHelper.fitsWithinAnchor()) {

                target = PopupSide.NONE;
            } else {
                target = PopupSide.NONE;

            }
        }
        if (target == PopupSide.BELOW) {
            contentArea = this.layoutHelper.computeAboveBounds(this.flippable, target, padding);
        } else if (target == PopupSide.ABOVE) {
            contentArea = this.layoutHelper.computeBelowBounds(this.flippable, target, padding);
        } else if (this.layoutHelper.fitsWithinAnchor()) {

            // NONE that fits the anchor: positionHorizontally sets the horizontal placement, and
            // the popup is centered vertically on the anchor. Anchor top 100, anchor height 60 and
            // popup height 40 give top 110 and bottom 150.
            contentArea = new Rect();
            layoutHelper.positionHorizontally(contentArea, padding);

            int height = this.layoutHelper.getPlacementHeight(target);
            int top = this.layoutHelper.anchorRect.top
                    + ((this.layoutHelper.anchorRect.height() - height) / 2);
            contentArea.top = top;
            contentArea.bottom = top + height;
        } else {
            // Otherwise NONE falls back to side bounds, chosen by fitsAbove() or by whether
            // getAvailableSpace() reaches getAnchorY().
            if (this.layoutHelper.fitsAbove() || this.layoutHelper.getAvailableSpace() >= this.layoutHelper.getAnchorY()) {

                contentArea = this.layoutHelper.computeBelowBounds(this.flippable, target, padding);
            } else {
                contentArea = this.layoutHelper.computeAboveBounds(this.flippable, target, padding);
            }
        }
        // We have where to place popup

        contentArea.offset(offsetX, offsetY);
        int mContentLeft = contentArea.left;
        int mContentTop = contentArea.top;
        int mContentRight = contentArea.right;
        int mContentBottom = contentArea.bottom;


        int contentTopMargin = 0;
        // Stored for onLayout; offsetX and offsetY have already shifted the area.
        this.currentSide = target;
        this.popupBounds.left = mContentLeft;
        this.popupBounds.top = mContentTop;
        this.popupBounds.right = mContentRight;
        this.popupBounds.bottom = mContentBottom;

        // contentTopMargin is the overlap between content and arrow, matching the overlap onLayout
        // uses for each side.
        if (this.currentSide == PopupSide.ABOVE) {
            this.arrowView = this.aboveView;
            contentTopMargin = this.marginTop;
        } else if (this.currentSide == PopupSide.BELOW) {
            this.arrowView = this.belowView;
            contentTopMargin = this.marginBottom;
        } else {
            this.arrowView = null;
        }

        // The content gets the bounds height minus the part of the arrow it does not overlap,
        // floored at 0: height 200, arrow 20 and margin 8 give 188.
        int contentHeight = Math.max(arrowView != null ? popupBounds.height() -
                (arrowView.getMeasuredHeight() - contentTopMargin) : popupBounds.height(), 0);


        updateArrowVisibility();
        int contentWidthSpec = MeasureSpec.makeMeasureSpec(popupBounds.width(), MeasureSpec.EXACTLY);


        int contentHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);

        this.contentView.measure(contentWidthSpec, contentHeightSpec);
        if (arrowView != null) {
            // The arrow may be at most as wide as the content minus both margins, and at most as
            // tall as the content.
            int maxArrowWidth = this.contentView.getMeasuredWidth() - marginLeft - marginRight;

            AnchoredPopupView.measureChild(arrowView,
                    MeasureSpec.AT_MOST, maxArrowWidth,
                    MeasureSpec.AT_MOST, this.contentView.getMeasuredHeight());
        }

        // The appear animation runs once, on the first measure after an animated attach, when the
        // bounds and the anchor corner are known; the view stays INVISIBLE until then.
        if (this.wasAnimated) {

            this.wasAnimated = false;

            int transformOrigin = PopupPosition.getAnchorCorner(this.layoutHelper);
            Animator animator = ViewScaleAnimator.createAppearAnimator(this.contentView, transformOrigin);
            animator.start();
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only with cancelOnTouchOutside: a down outside the content's hit rectangle hides the
        // popup and returns false, so this view does not take the rest of the gesture.
        if (cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            contentView.getHitRect(hitRect);
            if (!hitRect.contains((int) event.getX(), (int) event.getY())) {
                hide();
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Ignored while already showing.
     */
    @Override
    public void attach(ViewGroup container, AttachCallback dismissCallback) {
        if (showing) return;

        showing = true;
        dismissListener = dismissCallback;
        // A pending dismiss animation is cancelled; its end handler removes the view and clears
        // the anchor provider, which is set again once the view is added back.
        BoundsProvider pendingProvider = null;
        if (dismissAnimator != null) {
            pendingProvider = anchorRectProvider;
            dismissAnimator.cancel();
            dismissAnimator = null;
        }
        // Clickable again, undoing the animated path of hide.
        setClickable(true);

        wasAnimated = animated;
        if (animated) {
            // Kept hidden until onMeasure starts the appear animation.
            setVisibility(View.INVISIBLE);
            arrowShown = true;
            contentView.setVisibility(View.VISIBLE);
            updateArrowVisibility();
        }

        AppContext.getPopupRegistry().setPopupShowing(this, true);

        ViewGroup wouldBeContainer = container;
        // With windowToken set, the popup goes into a new full-screen translucent panel window on
        // that token instead of container. backKeyHandler must then be set.
        if (windowToken != null) {
            // Host the popup in its own window so it can receive key events
            windowContainer = new FrameLayout(getContext()) {
                private boolean keyDown;

                @Override
                public final boolean dispatchKeyEvent(KeyEvent event) {
                    // Only a first, non-repeated key down arms the handler, so a key already held
                    // when the window appeared passes through. After that, uncanceled events go to
                    // backKeyHandler and are consumed when it returns true.
                    if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyDown = true;
                    }
                    if (event.isCanceled() || !keyDown || !AnchoredPopupView.this.backKeyHandler.handleKeyEvent(event)) {
                        return super.dispatchKeyEvent(event);
                    }
                    return true;
                }
            };
            // The panel is attached to the given window token.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.token = windowToken;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            ((WindowManager) getContext().getSystemService("window")).addView(windowContainer, layoutParams);
            wouldBeContainer = windowContainer;
        }
        wouldBeContainer.addView(this);
        // Restores the provider that the cancelled dismiss cleared, now that the view is in a
        // window again.
        if (pendingProvider != null) setAnchorRectProvider(pendingProvider);
        // openListener is told through dismiss() once the popup is in place.
        if (openListener != null) openListener.dismiss();
    }

    /**
     * Each call registers another global layout listener. Every listener reads the shared field
     * and unregisters itself once the field is null. The immediate update fills anchorRect before
     * the first layout.
     */
    public final void setAnchorRectProvider(BoundsProvider anchorRect) {
        this.anchorRectProvider = anchorRect;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (anchorRectProvider == null) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    AnchoredPopupView.this.updateAnchorRect();
                }
            }
        });
        this.updateAnchorRect();
    }

    public final View getContentView() {
        return contentView;
    }

    /**
     * The anchor's bounds are read again from the screen on each request.
     */
    public final void setAnchorView(final View anchor) {
        setAnchorRectProvider(new BoundsProvider() {
            @Override
            public final Rect getVisibleRect() {
                return getScreenRect(anchor);
            }
        });
    }

    /**
     * Same action as hide.
     */
    @Override
    public final void detach() {
        hide();
    }

    /**
     * Any registered layout listener removes itself on its next call.
     */
    public final void clearAnchorRectProvider() {
        this.anchorRectProvider = null;
    }

    /**
     * Click handler for the popup's own background area.
     */
    private class CancelOnMiss implements View.OnClickListener {
        CancelOnMiss() {
        }

        @Override
        public final void onClick(View view) {
            AnchoredPopupView.this.detach();
        }
    }
}
