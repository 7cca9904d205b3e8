/*
 * Image button drawn over a pill-shaped background in the highlight color, with a contrasting pill
 * layered on top while pressed. The inherited drawing of the image comes last, so it sits above
 * both pills.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingImageButton;

import unnamed.ThemeColors;
import unnamed.ThemeColors2;
import unnamed.BitmapUtils2;
import unnamed.ViewAction;

public class TrendingButton extends StylingImageButton implements ViewAction
{
    public TrendingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TrendingButton(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        // Press changes must trigger onDraw, because the pressed pill is painted by hand rather
        // than by a drawable state list.
        invalidate();
        super.drawableStateChanged();
    }

    @Override
    public final void apply2() {
        // Redraws after the inherited apply2, since onDraw reads the highlight color afresh on
        // every draw.
        super.apply2();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the ends fully round: a 40-pixel-high button gets radius 20.
        float radius = getHeight() / 2f;
        BitmapUtils2.drawRoundedRect(canvas, getWidth(), getHeight(), radius, ThemeColors.getHighlightColor());
        if (this.isPressed()){
            int color = ThemeColors2.contrastColor(this.getContext(), ThemeColors.getHighlightColor());
            BitmapUtils2.drawRoundedRect(canvas, this.getWidth(), this.getHeight(), radius, color);
        }
        super.onDraw(canvas);
    }
}
