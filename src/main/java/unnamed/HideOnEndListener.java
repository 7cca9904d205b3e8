/*
 * Reacts to a view animation ending by optionally setting the view GONE; the two factories pick
 * hiding or keeping it visible.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public class HideOnEndListener extends ViewAnimationEndListener {
    private final View view;
    private boolean hideOnEnd;

    protected HideOnEndListener(View view, boolean hideOnEnd) {
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    public static HideOnEndListener createKeepVisible(View view) {
        return new HideOnEndListener(view, false);
    }

    public static HideOnEndListener createHiding(View view) {
        return new HideOnEndListener(view, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = this.view;
        if (hideOnEnd)
            view.setVisibility(View.GONE);
        // Clears only if the view still holds this animation, so a newer animation started on the
        // view keeps running.
        if (view.getAnimation() == animation)
            view.clearAnimation();
    }
}
