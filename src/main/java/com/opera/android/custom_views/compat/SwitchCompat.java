package com.opera.android.custom_views.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.CompoundButton;

import unnamed.SwitchThumbAnimation;

/**
 * Two-state switch drawn as a track with a round thumb at its end. The thumb position runs from 0
 * (off, at the start of the track) to 1 (on, at its end). A change of the checked state slides
 * the thumb with a SwitchThumbAnimation once the switch is on screen, and sets it at once before.
 */
public class SwitchCompat extends CompoundButton {
    private static final int THUMB_ANIMATION_DURATION = 250;
    private static final int TRACK_COLOR_OFF = 0xFFBDBDBD;
    private static final int TRACK_COLOR_ON = 0xFF80CBC4;
    private static final int THUMB_COLOR_OFF = 0xFFF5F5F5;
    private static final int THUMB_COLOR_ON = 0xFF009688;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private float thumbPosition;

    public SwitchCompat(Context context) {
        this(context, null);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbPosition = isChecked() ? 1f : 0f;
    }

    public static void setThumbPosition(SwitchCompat switchCompat, float position) {
        switchCompat.thumbPosition = position;
        switchCompat.invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        float target = checked ? 1f : 0f;
        // The superclass constructor calls this before this class is set up; the window token is
        // null then, so the thumb is only placed.
        clearAnimation();
        if (getWindowToken() != null && getWidth() > 0) {
            Animation animation = new SwitchThumbAnimation(this, this.thumbPosition, target, (byte) 0);
            animation.setDuration(THUMB_ANIMATION_DURATION);
            startAnimation(animation);
        } else {
            setThumbPosition(this, target);
        }
    }

    private int switchHeight() {
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = switchHeight();
        int width = getMeasuredWidth() + 2 * height;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.max(getMeasuredHeight(), height + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = switchHeight();
        float radius = height / 2f;
        float right = getWidth() - getPaddingRight();
        float left = right - 2 * height;
        float centerY = getHeight() / 2f;
        track.set(left, centerY - radius / 2f, right, centerY + radius / 2f);
        boolean on = this.thumbPosition >= 0.5f;
        paint.setColor(on ? TRACK_COLOR_ON : TRACK_COLOR_OFF);
        paint.setAlpha(isEnabled() ? 255 : 96);
        canvas.drawRoundRect(track, radius / 2f, radius / 2f, paint);
        paint.setColor(on ? THUMB_COLOR_ON : THUMB_COLOR_OFF);
        paint.setAlpha(isEnabled() ? 255 : 96);
        float thumbX = left + radius + this.thumbPosition * (2 * height - 2 * radius);
        canvas.drawCircle(thumbX, centerY, radius, paint);
    }
}
