/*
 * Animator listener that calls onEnd only when an animation finishes without being cancelled; the
 * flag is cleared at every start, so one listener can serve repeated runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class CancelAwareEndListener extends AnimatorListenerAdapter {
    private boolean cancelled;

    public abstract void onEnd();

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    /**
     * Final so subclasses cannot bypass the cancel check; Animator reports a cancel before the
     * end.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!this.cancelled)
            onEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.cancelled = false;
    }
}
