/*
 * An image button that can draw a numeric badge. setBadgeCount stores the number and invalidates.
 * onDraw paints a red circle at the top right inside the padding and centers the count on it in
 * white, showing "99+" above 99. The paints are created on the first draw that has a badge.
 */
package com.opera.android.custom_views;

import android.graphics.Canvas;
import android.graphics.Paint;

import android.content.Context;
import android.util.AttributeSet;

public class StylingImageButton extends StylingImageView {
    /** The number shown in a small circle at the top right corner; null shows none. */
    private Integer badgeCount;
    private Paint badgePaint;
    private Paint badgeTextPaint;

    public StylingImageButton(Context context) {
        this(context, null);
    }

    public StylingImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public StylingImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }

    /** Shows the button in its active (checked) state, as the close and arrows of a restoring page. */
    public void setActivatedState(boolean active) {
        // Active maps onto the parent's checked flag, which adds the active drawable state.
        setChecked2(active);
    }

    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount == null) {
            return;
        }
        if (badgePaint == null) {
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgePaint.setColor(0xFFE53935);
            badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgeTextPaint.setColor(0xFFFFFFFF);
            badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        // The radius is a fifth of the smaller side. For a 100 by 80 view with no padding, radius
        // is 16, the center is (84, 16) and the text size is 19.2.
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        float cx = getWidth() - getPaddingRight() - radius;
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        badgeTextPaint.setTextSize(radius * 1.2f);
        String text = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit vertically centered on cy.
        canvas.drawText(text, cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2, badgeTextPaint);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Returning false tells the framework the view did not apply the alpha itself, so the
        // framework applies it.
        return false;
    }
}
