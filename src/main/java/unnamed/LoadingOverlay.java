package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.StylingButton;

/**
 * Overlay added to a LoadingView. Animates its indicator, footer, action
 * button and pulse views and fades the loading view out.
 */
public final class LoadingOverlay implements LoadingStateHandler {

    private LoadingView loadingView;
    long startTime; // Time the current loading started

    View rootView;
    View pulseView;
    View indicatorView;
    /**
     * Views below are inflated once, on the first attach, and reused by every later attach.
     */
    View footerView;
    StylingButton actionButton;

    AnimatorSet pulseAnimator;
    ViewPropertyAnimator slideAnimator;
    boolean actionTriggered;
    Animator fadeOutAnimator;

    /**
     * Fades a view from fully opaque to transparent over 200 ms; the view keeps alpha 0 until
     * setLoading restores it.
     */
    static void fadeOut(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        anim.setDuration(200);
        anim.setInterpolator(Interpolators2.linear);
        anim.start();
    }

    private void cancelFade() {
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
    }

    private void cancelPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    private void cancelSlide() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    // LoadingStateHandler implementation

    @Override
    public void reset() {
        // Animations are cancelled before the root view is detached. reset must follow an attach,
        // because it uses loadingView and sets it to null.
        cancelSlide();
        cancelPulse();
        if (fadeOutAnimator != null) {
            // A cancelled fade leaves the views as they are, so hide them here as its end would.
            cancelFade();
            resetViews();
        }

        loadingView.removeView(rootView);
        loadingView = null;
    }

    @Override
    public void attach(LoadingView view) {
        // A later attach reuses the inflated root view and its click listener, so the listener is
        // installed only once.
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            rootView = inflater.inflate(R.layout.loading_overlay, view, false);

            pulseView = rootView.findViewById(R.id.loading_pulse_view);
            indicatorView = rootView.findViewById(R.id.loading_indicator);
            footerView = rootView.findViewById(R.id.loading_footer);

            actionButton = (StylingButton) rootView.findViewById(R.id.indicator_label);
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Perform the action only if the animations isn't started already.
                    if (!actionTriggered) {
                        actionTriggered = true;
                        // Clearing startTime makes the 3 second minimum in fadeOutAfterDelay
                        // already elapsed, so the pause it computes is 0.
                        startTime = 0;

                        // The fade is still waiting for its start delay, restart it without the delay.
                        if (fadeOutAnimator != null && fadeOutAnimator.isStarted() &&
                                !fadeOutAnimator.isRunning()) {
                            // Passing true still gives no delay here, because startTime was just
                            // cleared.
                            fadeOutAfterDelay(true);
                        }

                        // Trigger a start loading event.
                        EventBus.post(new LoadingStartEvent());

                        fadeOut(indicatorView);
                        fadeOut(footerView);
                        fadeOut(actionButton);

                        // The pulse grows from 1x to 1.2x and repeats until it is cancelled. It
                        // starts 200 ms late, once the 200 ms fades are done.
                        ObjectAnimator anim1 = ObjectAnimator.ofFloat(pulseView, "scaleX", 1f, 1.2f);
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(pulseView, "scaleY", 1f, 1.2f);
                        anim1.setDuration(1160);
                        anim2.setDuration(1160);
                        anim1.setRepeatCount(ObjectAnimator.INFINITE);
                        anim2.setRepeatCount(ObjectAnimator.INFINITE);
                        anim1.setInterpolator(LoadingPlaceholder.bounceInterpolator);
                        anim2.setInterpolator(LoadingPlaceholder.bounceInterpolator);

                        pulseAnimator = new AnimatorSet();
                        pulseAnimator.playTogether(anim1, anim2);
                        pulseAnimator.setStartDelay(200);
                        pulseAnimator.start();

                        // Compute the position that centers the pulse in the root view.
                        int centerX = (rootView.getWidth() - pulseView.getMeasuredWidth()) / 2;
                        // Example: a root 1000 wide and a pulse 200 wide give centerX 400; the
                        // pulse then slides by 400 minus its left edge.
                        int centerY = (rootView.getHeight() - pulseView.getMeasuredHeight()) / 2;

                        slideAnimator = pulseView.animate()
                                .setDuration(290)
                                .setStartDelay(200)
                                .setInterpolator(Interpolators2.bounce)
                                .translationX(centerX - pulseView.getLeft())
                                .translationY(centerY - pulseView.getTop());
                        slideAnimator.start();
                    }
                }
            });
        }

        // Reattaching the same root view to a second LoadingView without a reset in between would
        // add a view that already has a parent.
        loadingView = view;
        loadingView.addView(rootView);
    }

    @Override
    public void onLoadStart(String url, OpenSource openSource) {
    }

    /**
     * Restarts the minimum-display clock and restores full opacity that earlier fades may have
     * left at 0.
     */
    @Override
    public void setLoading(boolean isLoading) {
        // Reset the time to now.
        startTime = System.currentTimeMillis();
        // Reset indicator manually clicked flag.
        actionTriggered = false;

        // makes it visible without animation
        loadingView.setVisibility(View.VISIBLE);

        // make every view opaque
        loadingView.setAlpha(1f);
        indicatorView.setAlpha(1f);
        footerView.setAlpha(1f);
        actionButton.setAlpha(1f);

        // Cancel any pending fade
        cancelFade();

        // Post a visibility event.
        EventBus.post(new LoadingVisibilityEvent(true));
    }

    @Override
    public void setProgress(boolean used, boolean useMin) {
        // When used is false the overlay is hidden at once, with no fade.
        if (!used) {
            // Hide right away, without the animation
            cancelFade();
            resetViews();
        } else {
            fadeOutAfterDelay(useMin);
        }
    }

    final void fadeOutAfterDelay(boolean useMin) {
        // Fade out the loading view with an animation.

        // Cancel previous fade.
        cancelFade();

        // When useMin is set, keep the overlay shown for at least 3 seconds
        // since the loading started.
        long initialPause = 0;
        // Example: 1200 ms after startTime the pause is 1800 ms; after 3 s or more it is 0.
        if (useMin)
            initialPause = Math.max(0, 3000 - (System.currentTimeMillis() - startTime));

        fadeOutAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 1f, 0f);
        fadeOutAnimator.setStartDelay(initialPause);
        fadeOutAnimator.setDuration(100);
        fadeOutAnimator.setInterpolator(Interpolators2.linear);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled fade leaves the views as they are.
                if (cancelled) {
                    return;
                }
                fadeOutAnimator = null;
                resetViews();
            }
        });
        fadeOutAnimator.start();

        // Reset the pulse animation. Scale it up and hide it.
        if (pulseAnimator != null && pulseAnimator.isStarted()) {
            pulseAnimator.cancel();

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(pulseView, "alpha", 0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(pulseView, "scaleX", 2.5f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(pulseView, "scaleY", 2.5f);
            anim1.setInterpolator(Interpolators2.linear);
            anim2.setInterpolator(Interpolators2.linear);
            anim3.setInterpolator(Interpolators2.linear);

            pulseAnimator = new AnimatorSet();
            pulseAnimator.playTogether(anim1, anim2, anim3);
            pulseAnimator.start();
        }
    }

    @Override
    public boolean isLoading() {
        // Always reports not loading.
        return false;
    }

    /**
     * Hides the loading view and puts the pulse back to its initial alpha, scale and position.
     */
    final void resetViews() {
        loadingView.setVisibility(View.INVISIBLE);
        cancelPulse();
        cancelSlide();

        pulseView.setAlpha(1f);
        pulseView.setScaleX(1f);
        pulseView.setScaleY(1f);
        pulseView.setTranslationX(0f);
        pulseView.setTranslationY(0f);

        // Post a visibility event
        EventBus.post(new LoadingVisibilityEvent(false));
    }
}
