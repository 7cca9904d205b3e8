/*
 * Icon button that can paint a filled circle and a 1dp outlined circle centered behind its icon.
 * Each circle's radius fraction and opacity come from four public fields set from outside; the
 * listener in BlinkingIconView$1 zeroes them when an animation stops. onDraw paints both circles
 * before the button's own content, so the icon sits on top. createBlinkAnimator supplies a 2
 * second 0-to-1 animator that reports each value and its complement to a PositionListener.
 */
package com.opera.android.bar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import com.opera.android.R;
import com.opera.android.custom_views.StylingImageButton;

import unnamed.ColorCompat;
import unnamed.Interpolators2;
import unnamed.MathUtils;
import unnamed.PositionListener;
import unnamed.ScreenUtil;

public class BlinkingIconView extends StylingImageButton {

    private static final Interpolator blinkInterpolator = Interpolators2.bezierMid;
    public Animator animator;
    private static final float strokeWidth = ScreenUtil.dpToPx(1.0F);
    public float fillScale;
    public float fillAlpha;
    public float strokeScale;
    public float strokeAlpha;
    /**
     * These paints are replaced by initPaints in every constructor, which adds the blink color and
     * style.
     */
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlinkingIconView(Context paramContext) {
        super(paramContext);

        initPaints();
    }

    public BlinkingIconView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        initPaints();
    }

    public BlinkingIconView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        initPaints();
    }

    public static ValueAnimator createBlinkAnimator(final PositionListener listener) {
        ValueAnimator localValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        localValueAnimator.setDuration(2000L);
        localValueAnimator.setInterpolator(blinkInterpolator);
        localValueAnimator.addUpdateListener(animation -> {
            float deltaX = (Float) animation.getAnimatedValue();
            // Example: at animated value 0.25 the listener gets (0.25, 0.75); the two arguments
            // always sum to 1.
            listener.onPositionChanged(deltaX, 1.0F - deltaX);
        });
        return localValueAnimator;
    }

    private static void applyAlpha(Paint paramPaint, float paramFloat) {
        // Maps 0..1 opacity to 0..255 with truncation and clamping; for example 0.5 gives 127, 1.2
        // gives 255 and a negative value gives 0.
        paramPaint.setAlpha(MathUtils.clamp((int) (paramFloat * 255.0F), 0, 255));
    }

    private void initPaints() {
        int color = ColorCompat.getColor(getContext(), R.color.navbar_search_icon_blink_color);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getWidth();
        int v = getHeight();
        // Scales apply to half the shorter side, so a scale of 1 touches the nearer edges; for
        // example a 100x60 view gives r = 30.
        float r = Math.min(h, v) / 2f;
        int i = canvas.save();
        // Integer halves, so an odd width such as 101 puts the center at x = 50.
        canvas.translate(h / 2, v / 2);
        applyAlpha(fillPaint, fillAlpha);
        canvas.drawCircle(0.0F, 0.0F, fillScale * r, fillPaint);
        applyAlpha(strokePaint, strokeAlpha);
        canvas.drawCircle(0.0F, 0.0F, strokeScale * r, strokePaint);
        // Restoring before super.onDraw keeps the icon from being drawn with the translated
        // origin.
        canvas.restoreToCount(i);
        super.onDraw(canvas);
    }
}
