/*
 * Draws two lightning glyphs in the same centred bounds and animates a wipe between them. Over 300
 * ms after startTime, the glyph drawn above a moving clip line grows from the top down until it
 * covers the whole shape. reversed swaps which glyph grows, and nightMode picks the tint that
 * applyTint gives both glyphs.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import unnamed.ColorCompat;
import unnamed.DrawableLoader;
import unnamed.TintableDrawable;
import unnamed.ThemeColors;
import unnamed.ViewAction;

public class LightningView extends View implements ViewAction {

    private final TintableDrawable primaryShape;

    private final TintableDrawable secondaryShape;
    /**
     * Read by applyTint and apply2; after changing it, call applyTint so that the colours follow.
     */
    public boolean nightMode;
    public boolean reversed;
    /**
     * Start of the wipe in wall-clock milliseconds, compared with System.currentTimeMillis. A
     * value far in the past, such as the default 0, draws the finished state at once.
     */
    public long startTime;

    public LightningView(Context context) {
        super(context);
        this.primaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning);
        this.secondaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning_view_51e);
        applyTint();
    }

    public LightningView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.primaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning);
        this.secondaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning_view_51e);
        applyTint();
    }

    public LightningView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.primaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning);
        this.secondaryShape = (TintableDrawable) DrawableLoader.loadDrawable(getContext(), R.string.glyph_lightning_view_51e);
        applyTint();
    }

    public final void applyTint() {
        int color;
        if (this.nightMode) {
            color = ColorCompat.getColor(getContext(), R.color.ab_bg_private);
        } else {
            color = ThemeColors.getPrimaryDarkColor();
        }
        this.primaryShape.setTextColor(color);
        this.secondaryShape.setTextColor(color);
        invalidate();
    }

    @Override
    public final void apply2() {
        // The night colour comes from a fixed colour resource, so only the colour taken from the
        // theme needs refreshing on a theme change.
        if (!this.nightMode) {
            applyTint();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress runs from 0 to 1; 150 ms after startTime it is 0.5.
        float min = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 300.0f);
        Rect bounds = this.primaryShape.getBounds();
        // The clip line: with a bounds top of 10 and a height of 40 at progress 0.5, the line sits
        // at 10 + 20 = 30. Rows 10 to 30 show the growing glyph and rows 30 to 50 show the other.
        int height = ((int) (((float) bounds.height()) * min)) + bounds.top;
        canvas.save();
        canvas.clipRect(bounds.left, bounds.top, bounds.right, height);
        (this.reversed ? this.primaryShape : this.secondaryShape).draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.clipRect(bounds.left, height, bounds.right, bounds.bottom);
        (this.reversed ? this.secondaryShape : this.primaryShape).draw(canvas);
        canvas.restore();
        if (min < 1.0f) {
            // Schedules another frame until progress reaches 1, then stops.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        int intrinsicWidth = this.primaryShape.getIntrinsicWidth();
        int intrinsicHeight = this.primaryShape.getIntrinsicHeight();
        // Centres both glyphs at their intrinsic size; a view 100 px wide with a glyph 24 px wide
        // gives left 38.
        int left = (width - intrinsicWidth) / 2;
        int top = (height - intrinsicHeight) / 2;
        this.primaryShape.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
        this.secondaryShape.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
    }
}
