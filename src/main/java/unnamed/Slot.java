package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.opera.android.OmniBar;

/**
 * One place for a view in the omnibar row: it slides in when made visible and out when hidden,
 * and its width can grow or shrink to a new content width. The omnibar lays its children out by
 * {@link #getSlotWidth()}, so the views after a slot follow its animation.
 */
public class Slot implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    final OmniBar bar;
    private View view;
    private int duration;
    private int viewWidth;
    private int margin;
    private boolean visible = true;
    /** 1 when fully shown, 0 when fully hidden. */
    private float fraction = 1f;
    private ValueAnimator showAnimator;
    private ValueAnimator widthAnimator;

    public Slot(OmniBar bar) {
        this.bar = bar;
    }

    Slot(OmniBar bar, byte unused) {
        this(bar);
    }

    public final void init(View view, int duration, int width, int margin) {
        this.view = view;
        this.duration = duration;
        this.viewWidth = width;
        this.margin = margin;
        this.fraction = view.getVisibility() == View.GONE ? 0f : 1f;
        this.visible = fraction > 0f;
    }

    /** Shows or hides the slot, animated while the omnibar is on screen. */
    public final void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (view == null) {
            fraction = visible ? 1f : 0f;
            return;
        }
        if (!bar.isShown() || bar.getWidth() == 0) {
            fraction = visible ? 1f : 0f;
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            bar.requestLayout();
            return;
        }
        view.setVisibility(View.VISIBLE);
        showAnimator = ValueAnimator.ofFloat(fraction, visible ? 1f : 0f);
        showAnimator.setDuration(duration);
        showAnimator.addUpdateListener(this);
        showAnimator.addListener(this);
        showAnimator.start();
    }

    /** Moves the slot at once to the end of any running animation. */
    public final void reset() {
        if (showAnimator != null) {
            showAnimator.end();
        }
        if (widthAnimator != null) {
            widthAnimator.end();
        }
    }

    public final boolean isAnimating() {
        return (showAnimator != null && showAnimator.isRunning()) || (widthAnimator != null && widthAnimator.isRunning());
    }

    /** How far the view is slid out: 0 when shown, 1 when hidden. */
    public final float getOffsetFraction() {
        return 1f - fraction;
    }

    public final int getViewWidth() {
        return viewWidth;
    }

    /** The room the slot takes in the row: view and margin, scaled by how far it is shown. */
    public final int getSlotWidth() {
        return Math.round((viewWidth + margin) * fraction);
    }

    /** Animates the view width to the given width (a context button that changes its content). */
    public final void switchTo(int width) {
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        if (width == viewWidth) {
            return;
        }
        widthAnimator = ValueAnimator.ofInt(viewWidth, width);
        widthAnimator.setDuration(duration);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewWidth = (Integer) animation.getAnimatedValue();
                bar.requestLayout();
            }
        });
        widthAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (Float) animation.getAnimatedValue();
        bar.requestLayout();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == showAnimator && !visible) {
            view.setVisibility(View.GONE);
        }
        bar.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
