/*
 * Builds show and hide animators that scale a view between 0.9 and 1 and fade it, anchored at one
 * of four corners. Both public factories read the scale and fade durations from resources and pass
 * them to buildScaleAnimator. That method plays three ObjectAnimators together in one AnimatorSet.
 * The corner pivot is written to a shared static PointF and then applied through PivotOnPreDraw.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.Interpolator;

public final class ViewScaleAnimator
{
    private static final PointF pivot = new PointF();

    /**
     * Grows the view to scale 1 and fades it in to full alpha; the scale ends at 1, so it needs no
     * reset.
     */
    public static Animator createAppearAnimator(final View view, final int position) {
        final Resources resources = view.getResources();
        final int duration = resources.getInteger(R.integer.view_scale_duration);
        final int duration2 = resources.getInteger(R.integer.view_fade_duration);
        return buildScaleAnimator(view, position, 0.9f, 1.0f, duration, Interpolators2.decelerateStrong, 1.0f, duration2, Interpolators2.decelerateMild, false);
    }

    private static Animator buildScaleAnimator(final View view, final int corner, final float fromScale, final float toScale, final int scaleDuration, final Interpolator scaleInterpolator, final float toAlpha, final int alphaDuration, final Interpolator alphaInterpolator, final boolean resetScaleOnEnd) {
        // Pivot as fractions of the view's width and height
        if (corner == AnchorCorner.TOP_LEFT) {
            ViewScaleAnimator.pivot.set(0.0f, 0.0f);
        }
        else if (corner == AnchorCorner.TOP_RIGHT) {
            ViewScaleAnimator.pivot.set(1.0f, 0.0f);
        }
        else if (corner == AnchorCorner.BOTTOM_LEFT) {
            ViewScaleAnimator.pivot.set(0.0f, 1.0f);
        }
        else if (corner == AnchorCorner.BOTTOM_RIGHT) {
            ViewScaleAnimator.pivot.set(1.0f, 1.0f);
        }
        // A corner value that matches none of the four keeps the pivot stored by the previous
        // call.
        final float x = ViewScaleAnimator.pivot.x;
        final float y = ViewScaleAnimator.pivot.y;
        ViewAnimatorTracker.cancelAnimator(view);
        ObjectAnimator objectAnimator;
        float scaleX;
        // A hidden view starts from fromScale and alpha 0, and a shown view starts from its
        // current values; for example, a shown view at scale 0.95 appears by animating from 0.95
        // to 1.
        if (!view.isShown()) {
            scaleX = fromScale;
        }
        else {
            scaleX = view.getScaleX();
        }
        objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[] { scaleX, toScale });
        objectAnimator.setDuration(scaleDuration);
        objectAnimator.setInterpolator(scaleInterpolator);
        ObjectAnimator objectAnimator2;
        float scaleY;
        if (!view.isShown()) {
            scaleY = fromScale;
        }
        else {
            scaleY = view.getScaleY();
        }
        objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[] { scaleY, toScale });
        objectAnimator2.setDuration(scaleDuration);
        objectAnimator2.setInterpolator(scaleInterpolator);
        ObjectAnimator objectAnimator3;
        float alpha;
        if (!view.isShown()) {
            alpha = 0.0f;
        }
        else {
            alpha = view.getAlpha();
        }
        objectAnimator3 = ObjectAnimator.ofFloat(view, "alpha", new float[] { alpha, toAlpha });
        // Alpha has its own duration and interpolator, so the fade and the scale need not end at
        // the same time.
        objectAnimator3.setDuration(alphaDuration);
        objectAnimator3.setInterpolator(alphaInterpolator);
        final AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator).with(objectAnimator2).with(objectAnimator3);
        // The pivot is applied after the animators are built; a view that has not been laid out
        // gets it on its next pre-draw.
        PivotOnPreDraw.applyPivotWhenReady(view, x, y);
        LayerTypeListener.attach(set, view, resetScaleOnEnd);
        // Only the disappear path resets the scale to 1 at the end, so the view is not left shrunk
        // to 0.9 after it fades out.
        if (resetScaleOnEnd) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(final Animator animator) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
            });
        }
        return set;
    }

    /**
     * Shrinks the view from 1 toward 0.9 and fades it to 0; on a hidden view the alpha runs from 0
     * to 0, so nothing visible changes.
     */
    public static Animator createDisappearAnimator(final View view, final int n) {
        final Resources resources = view.getResources();
        final int integer = resources.getInteger(R.integer.view_scale_duration);
        return buildScaleAnimator(view, n, 1.0f, 0.9f, integer, Interpolators2.decelerateStrong, 0.0f, resources.getInteger(R.integer.view_fade_duration), Interpolators2.decelerateMild, true);
    }
}
