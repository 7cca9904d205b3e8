/*
 * Animates a view between shown and hidden with a slide or a fade, chosen by visibilityMode, and
 * tracks the target visibility. A new request while an animation of that kind is running cancels
 * it and starts the new one from its progress.
 */
package unnamed;

import android.view.View;

public final class ViewFader {
    public View view;
    public boolean visible;
    public int visibilityMode;

    private ViewAnimation slideAnimation;
    private FadeAnimation fadeAnimation;

    public ViewFader(View view, int type) {
        this.view = view;
        visibilityMode = type;
        // Starts from the view's actual visibility, so a first request for the state it is already
        // in does nothing.
        visible = view.getVisibility() == View.VISIBLE;
    }

    public final void animateVisibility(boolean visible, long duration, float min) {
        if (this.visible != visible) {
            switch (visibilityMode) {
                case FadeConfig.SLIDE:
                    if (slideAnimation != null && !slideAnimation.hasEnded()) {
                        final float progress = slideAnimation.getProgress();
                        // Removing the listener first keeps the cancelled animation from applying
                        // its end visibility or alpha.
                        slideAnimation.setAnimationListener(null);
                        slideAnimation.cancel();
                        slideAnimation = new SlideAnimation(view, visible, progress, duration);
                    } else {
                        slideAnimation = new SlideAnimation(view, visible, 0, duration);
                    }
                    view.startAnimation(slideAnimation);
                    break;
                case FadeConfig.FADE:
                    if (fadeAnimation != null && !fadeAnimation.hasEnded()) {
                        final float progress = fadeAnimation.getProgress();
                        fadeAnimation.setAnimationListener(null);
                        fadeAnimation.cancel();
                        fadeAnimation = new FadeAnimation(view, visible, progress, duration, min);
                    } else {
                        fadeAnimation = new FadeAnimation(view, visible, 0, duration, min);
                    }
                    view.startAnimation(fadeAnimation);
                    break;
            }
            // Records the target even when visibilityMode matches neither case and nothing is
            // animated.
            this.visible = visible;
        }
    }
}
