package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Keeps a disappearing view shown while its animation runs and gives it its final visibility
 * when the animation or the transition ends (or while the transition is paused).
 */
final class DisappearListener extends AnimatorListenerAdapter implements Listener {
    private final View view;
    private final int finalVisibility;
    private boolean canceled = false;
    private boolean done = false;

    DisappearListener(View view, int finalVisibility) {
        this.view = view;
        this.finalVisibility = finalVisibility;
    }

    private void hideViewWhenNotCanceled() {
        if (!done) {
            if (!canceled) {
                ViewUtils2.setViewFlags(view, finalVisibility);
            }
            done = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationPause(Animator animation) {
        if (!canceled) {
            ViewUtils2.setViewFlags(view, finalVisibility);
        }
    }

    @Override
    public void onAnimationResume(Animator animation) {
        if (!canceled) {
            ViewUtils2.setViewFlags(view, View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hideViewWhenNotCanceled();
    }

    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd(SceneTransition transition) {
        hideViewWhenNotCanceled();
        transition.removeListener(this);
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }
}
