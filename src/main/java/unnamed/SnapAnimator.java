/*
 * Toggles a view between scales 0.55 and 0.8: each uncancelled animation end flips to the other
 * value, judged by the current scale. Subclasses supply getScale, setScale and onCancelled, and
 * build motion with createAnimator, which stores the animator and listens for its end.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class SnapAnimator extends CancelAwareEndListener {
    protected final int duration;
    private final float highScale;
    private final float lowScale;
    private ViewPropertyAnimator animator;
    protected final View view;

    public SnapAnimator(View view) {
        this.view = view;
        this.lowScale = 0.55f;
        this.highScale = 0.8f;
        this.duration = 300;
    }

    @Override
    public final void onEnd() {
        // At or above 0.8 goes to 0.55; anything lower, such as 0.6, goes to 0.8.
        setScale(getScale() >= this.highScale ? this.lowScale : this.highScale);
    }

    protected abstract void setScale(float scale);

    /**
     * Does nothing once createAnimator has run, until cancelAnimation clears the field.
     */
    public final void restore() {
        if (this.animator != null) {
            return;
        }

        setScale(this.lowScale);
    }

    public final void cancelAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
            onCancelled();
        }
    }

    protected final ViewPropertyAnimator createAnimator() {
        return this.animator = this.view.animate().setDuration(this.duration).setListener(this);
    }

    protected abstract float getScale();

    protected abstract void onCancelled();
}
