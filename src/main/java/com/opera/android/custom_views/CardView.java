/*
 * Frame layout that draws a card with shadow insets around its content. The insets are added to
 * the padding callers set, removed from the hit rect, and used by isPointInShadow. The background
 * is wrapped in a ClippedLayerDrawable whose inner drawable gets a multiply color filter in either
 * the attribute color or the theme color. When a content child id is given, a layout listener that
 * is registered only while the view is attached supplies the clip top used on each draw.
 * TintHelper tints the background at index 0 and the overlay at index 1.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import unnamed.CardViewLayoutListener;
import unnamed.ClippedLayerDrawable;
import unnamed.TintHelper;
import unnamed.ThemeColors;
import unnamed.ViewAction;

public class CardView extends LayoutDirectionFrameLayout implements ViewAction {
    public int cardColor;
    protected final TintHelper helper = TintHelper.create(this, 2);
    /**
     * contentPadding holds the padding callers ask for, and shadowInsets the extra shadow margin;
     * the real padding is their sum.
     */
    private final Rect contentPadding = new Rect();
    private final Rect shadowInsets = new Rect();
    private ClippedLayerDrawable backgroundWrapper;
    private View contentView;
    private int contentViewId;
    private boolean useDefaultColor;
    private Drawable backgroundDrawable;
    private Drawable overlayDrawable;
    private CardViewLayoutListener layoutListener;

    public static View getContentView(CardView cardView) {
        return cardView.contentView;
    }

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        helper.setTintFromAttributes(attributes, 2);
        this.overlayDrawable = attributes.getDrawable(13);
        this.invalidate();
        // onDraw is skipped when there is no overlay to draw.
        this.setWillNotDraw(this.overlayDrawable == null);
        // Index 8 is the default inset for every side, unless a per-side attribute overrides it.
        int defaultInset = attributes.getDimensionPixelSize(8, 0);
        this.shadowInsets.left = attributes.getDimensionPixelSize(9, defaultInset);
        this.shadowInsets.top = attributes.getDimensionPixelSize(11, defaultInset);
        this.shadowInsets.right = attributes.getDimensionPixelSize(10, defaultInset);
        this.shadowInsets.bottom = attributes.getDimensionPixelSize(12, defaultInset);
        this.contentViewId = attributes.getResourceId(14, -1);
        // When attribute 15 is absent, the theme color is used and is reapplied in apply2.
        this.useDefaultColor = !attributes.hasValue(15);
        this.cardColor = attributes.getColor(15, 0);
        attributes.recycle();
        // The padding read here becomes the content padding; applyPadding then adds the insets
        // that were already read above.
        this.contentPadding.left = this.getPaddingLeft();
        this.contentPadding.top = this.getPaddingTop();
        this.contentPadding.right = this.getPaddingRight();
        this.contentPadding.bottom = this.getPaddingBottom();
        this.applyPadding();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int contentId = this.contentViewId;
        if (contentId != -1) {
            this.contentView = this.findViewById(contentId);
            if (this.contentView == null) {
                // A content id that names no child fails at inflation.
                throw new IllegalStateException("Child with id " + contentId + " not found");
            }

            layoutListener = new CardViewLayoutListener(this, (byte) 0);
        }

        updateColorFilter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.helper.reset();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        this.helper.refreshState();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Called from the super constructor before the fields are initialized.
        if (this.contentPadding == null) {
            super.setPadding(left, top, right, bottom);
        } else {
            // Incoming values are taken as total padding, so the insets are subtracted and then
            // added back. For example, left 20 with inset 8 stores 12 and applies 20, and a later
            // setShadowInsets keeps the 12.
            this.contentPadding.set(left - this.shadowInsets.left, top - this.shadowInsets.top, right - this.shadowInsets.right, bottom - this.shadowInsets.bottom);
            this.applyPadding();
        }
    }

    private int getTopInset() {
        return this.shadowInsets.top;
    }

    private int getBottomInset() {
        return this.shadowInsets.bottom;
    }

    private void applyPadding() {
        super.setPadding(this.contentPadding.left + this.shadowInsets.left, this.contentPadding.top + this.shadowInsets.top, this.contentPadding.right + this.shadowInsets.right, this.contentPadding.bottom + this.shadowInsets.bottom);
    }

    public final void setShadowInsets(int left, int top, int right, int bottom) {
        this.shadowInsets.set(left, top, right, bottom);
        this.applyPadding();
    }

    public final void setCardBackgroundTint(ColorStateList tint) {
        this.helper.setTintList(tint);
    }

    public final boolean isPointInShadow(int x, int y) {
        // With a 100x100 view and 8-pixel insets, (4, 50) is in the shadow, (50, 50) is not, and
        // (-1, 0) is outside the view, so it returns false.
        boolean outOfBounds = x < 0 || y < 0 || x >= this.getWidth() || y >= this.getHeight();
        // Inside the view but outside the rect left after removing the shadow insets.
        boolean hitCompletely = x >= this.getLeftInset() && y >= this.getTopInset() && x < this.getWidth() - this.getRightInset() && y < this.getHeight() - this.getBottomInset();
        return !outOfBounds && !hitCompletely;
    }

    public final void resetBackgroundTint() {
        // Resets the background tint to opaque black.
        this.helper.setTintList(ColorStateList.valueOf(-16777216));
    }

    public final int getLeftInset() {
        return this.shadowInsets.left;
    }

    public final int getRightInset() {
        return this.shadowInsets.right;
    }

    @Override
    @SuppressLint("WrongCall")
    public void draw(Canvas canvas) {
        // The tint is applied before every draw, and the wrapper's clip top follows the bottom of
        // the listener's visible rect.
        this.helper.applyTintToDrawableAt(this.backgroundDrawable, 0);
        if (layoutListener != null) {
            int bottom = layoutListener.visibleRect.bottom;
            this.backgroundWrapper.clipTop = bottom;
        }

        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.overlayDrawable != null) {
            this.helper.applyTintToDrawableAt(this.overlayDrawable, 1);
            this.overlayDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
            this.overlayDrawable.draw(canvas);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        this.backgroundDrawable = background;
        // A null background clears the wrapper, and updateColorFilter then does nothing.
        this.backgroundWrapper = background == null ? null : new ClippedLayerDrawable(background);
        super.setBackground(this.backgroundWrapper);
        this.updateColorFilter();
    }

    public final void updateColorFilter() {
        if (this.backgroundWrapper != null) {
            ClippedLayerDrawable backgroundWrapper = this.backgroundWrapper;
            // The color multiplies the inner drawable only, not the wrapper.
            int color = this.useDefaultColor ? ThemeColors.getPrimaryDarkColor() : this.cardColor;
            backgroundWrapper.clippedDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            this.invalidate();
        }
    }

    @Override
    public void getHitRect(Rect outRect) {
        super.getHitRect(outRect);
        // The rect shrinks by the insets, so points in the shadow margin fall outside the hit rect
        // the parent reads.
        outRect.left += this.getLeftInset();
        outRect.top += this.getTopInset();
        outRect.right -= this.getRightInset();
        outRect.bottom -= this.getBottomInset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public final void apply2() {
        super.apply2();
        // The theme color is reapplied only when a content view exists and no explicit card color
        // was set.
        if (this.contentView != null && this.useDefaultColor) {
            this.updateColorFilter();
        }
    }

}
