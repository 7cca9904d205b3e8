package com.opera.android.bar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.SearchMode;

/**
 * The search part of the split omnibar. Its width follows its state (SearchMode): the whole bar
 * while EXPANDED, a field beside the URL while FIELD, a square button while BUTTON and nothing
 * while MINIMIZED. OmniBar sets the state and, when animated, runs animator from 0 to 1, which
 * moves the width from startWidth to the state's width.
 */
public class OmniSearchLayout extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public int state = SearchMode.BUTTON;
    public int startWidth;
    /** Whether the running change enters or leaves EXPANDED. */
    public boolean crossingExpanded;
    public ValueAnimator animator;
    public final int animDuration;
    private float fraction = 1f;

    public OmniSearchLayout(Context context) {
        this(context, null);
    }

    public OmniSearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmniSearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** The query in the search field changed: the width of the FIELD and BUTTON states may too. */
    public final void onQueryChanged() {
        requestLayout();
    }

    private int targetWidth(int available, int height) {
        switch (state) {
            case SearchMode.EXPANDED:
                return available;
            case SearchMode.FIELD:
                return available / 2;
            case SearchMode.BUTTON:
                return Math.min(height, available);
            default:
                return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        int target = targetWidth(available, height);
        int width = animator != null ? Math.round(startWidth + (target - startWidth) * fraction) : target;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (Float) animation.getAnimatedValue();
        requestLayout();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fraction = 0f;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == animator) {
            animator = null;
        }
        fraction = 1f;
        requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
