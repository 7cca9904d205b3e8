/*
 * Swaps an ImageView's drawables with a horizontal flip: step -1 shows the hidden pair and
 * squeezes scaleX to 0 over 100 ms, step 0 shows the new pair and grows scaleX back to 1, and step
 * 1 ends the run by clearing the owner's pending switch. Each phase's end action calls run, which
 * advances the step and starts the next phase.
 */
package unnamed;

import android.view.ViewPropertyAnimator;

public final class DrawableSwitchAnimator implements Runnable {
    public final DrawableSwitcher owner;
    private int step;
    public final DrawablePair shownDrawables;
    private final DrawablePair hiddenDrawables;
    private final ViewPropertyAnimator animator;

    DrawableSwitchAnimator(DrawableSwitcher owner, DrawablePair hiddenDrawables, DrawablePair shownDrawables, int step) {
        this.owner = owner;
        this.step = -1;
        this.hiddenDrawables = hiddenDrawables;
        this.shownDrawables = shownDrawables;
        this.step = step;
        this.animator = startAnimation(this);
    }

    private ViewPropertyAnimator startAnimation(Runnable action) {
        if (this.step == -1) {
            this.hiddenDrawables.applyTo(this.owner.imageView);
        } else if (this.step == 0) {
            this.shownDrawables.applyTo(this.owner.imageView);
        }
        return this.owner.imageView.animate().setInterpolator(Interpolators2.linear).setDuration(100).scaleX(step == -1 ? 0.0F : 1.0F).withEndAction(action);
    }

    /**
     * View.animate returns the view's single ViewPropertyAnimator, so this cancels whichever phase
     * is running; end actions do not fire on cancel, so the chain stops at the returned step.
     */
    public final int cancelAndGetStep() {
        this.animator.cancel();
        return this.step;
    }

    @Override
    public final void run() {
        this.step++;
        if (this.step == 0) {
            startAnimation(this);
        } else if (this.step == 1) {
            this.owner.pending = null;
        }
    }
}
