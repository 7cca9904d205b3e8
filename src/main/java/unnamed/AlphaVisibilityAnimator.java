/*
 * Fades two overlay view lists between alpha 0 with visibility GONE and alpha 0.9 with visibility
 * VISIBLE. Both lists share a single ValueAnimator, so starting any fade cancels the running one,
 * and the cancel lets AlphaEndListener snap that list to its end value. alphaTarget and
 * visibilityTarget hold the list currently fading up or down, which lets a repeated request for
 * the same fade be ignored. While autoHide is on, hide() and setAutoHide post FadeInRunnable on
 * the Handler to run 3000 ms later.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class AlphaVisibilityAnimator {

    final List<View> primaryViews = new ArrayList<>();
    final List<View> secondaryViews = new ArrayList<>();
    /**
     * The no-argument constructor binds it to the looper of the thread that builds this object, so
     * the delayed runnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new FadeInRunnable(this);
    public boolean autoHide;
    ValueAnimator animator;
    /**
     * Holds the list being faded to 0.9, compared by identity in fadeIn, or null when no such fade
     * runs.
     */
    Object alphaTarget;
    /**
     * Holds the list being faded to 0, compared by identity in fadeOut, or null when no such fade
     * runs.
     */
    Object visibilityTarget;
    boolean hidden;

    AlphaVisibilityAnimator() {
    }

    static void setViewsAlpha(float alphaTarget, List<View> views) {
        for (View view : views) {
            view.setAlpha(alphaTarget);
        }
    }

    /**
     * Starts a fade of every view from the first view's current alpha to alphaTarget and returns
     * true. If the first view is already at that alpha, it starts nothing and returns false, so
     * the caller records no target. views must be non-empty; each caller checks this first.
     */
    private boolean animateAlpha(float alphaTarget, int durationMs, List<View> views) {
        boolean enterAnimation = true;
        cancelAnimation();
        if (alphaTarget == views.get(0).getAlpha()) {
            enterAnimation = false;
        } else {
            // The views are made visible before fading, so a fade that starts from GONE can be
            // seen.
            setViewsVisibility(View.VISIBLE, views);
            animator = ValueAnimator.ofFloat(views.get(0).getAlpha(), alphaTarget).setDuration(durationMs);
            animator.addUpdateListener(new AlphaUpdateListener(this, views));
            animator.addListener(new AlphaEndListener(this, alphaTarget, views));
            animator.start();
        }
        return enterAnimation;
    }

    static void setViewsVisibility(int visibilityTarget, List<View> views) {
        for (View view : views) {
            view.setVisibility(visibilityTarget);
        }
    }

    private void scheduleHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    private void fadeOut(int durationMs, List<View> views) {
        // The call is skipped only when a positive-duration fade of this same list to 0 is already
        // running. For example, two hide(800) calls in a row start one animation.
        if (durationMs <= 0 || animator == null || views != visibilityTarget) {
            cancelAnimation();
            // A duration of zero or less sets alpha 0 and GONE at once instead of animating.
            if (durationMs > 0) {
                if (animateAlpha(0.0f, durationMs, views)) {
                    visibilityTarget = views;
                }
            } else {
                setViewsAlpha(0.0f, views);
                setViewsVisibility(View.GONE, views);
            }
        }
    }

    final void cancelScheduledHide() {
        handler.removeCallbacks(hideRunnable);
    }

    public final void hide(int durationMs) {
        if (!primaryViews.isEmpty()) {
            fadeOut(durationMs, primaryViews);
        }
        // Each call restarts the 3000 ms countdown while autoHide is on, even when primaryViews is
        // empty.
        if (autoHide) {
            scheduleHide();
        }
    }

    final void fadeIn(int durationMs, List<View> views) {
        // Like fadeOut, this is skipped only while a positive-duration fade of this same list to
        // 0.9 is running.
        if (durationMs <= 0 || animator == null || views != alphaTarget) {
            cancelAnimation();
            setViewsVisibility(View.VISIBLE, views);
            if (durationMs > 0) {
                if (animateAlpha(0.9f, durationMs, views)) {
                    alphaTarget = views;
                }
            } else {
                setViewsAlpha(0.9f, views);
            }
        }
    }

    public final void setAutoHide(boolean autoHide) {
        // Only a change of the flag has an effect. Turning it on starts the 3000 ms countdown;
        // turning it off drops a pending one.
        if (this.autoHide != autoHide) {
            this.autoHide = autoHide;
            if (autoHide) {
                scheduleHide();
            } else {
                cancelScheduledHide();
            }
        }
    }

    final void cancelAnimation() {
        if (animator != null) {
            // cancel() triggers AlphaEndListener, which already nulls these fields. The resets
            // below also cover the case where no animator was running.
            animator.cancel();
            animator = null;
        }
        alphaTarget = null;
        visibilityTarget = null;
    }

    /**
     * A true argument fades the secondary views to 0 over 700 ms, and false brings them to 0.9.
     * Calling again with the current value does nothing.
     */
    public final void setShown(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            if (hidden) {
                if (!secondaryViews.isEmpty()) {
                    fadeOut(700, secondaryViews);
                }
            } else {
                // hide(0) hides the primary views at once and, if autoHide was on, schedules the
                // runnable; setAutoHide(false) right after removes it again. This order leaves no
                // runnable pending.
                hide(0);
                setAutoHide(false);
                if (!secondaryViews.isEmpty()) {
                    fadeIn(700, secondaryViews);
                }
            }
        }
    }
}
