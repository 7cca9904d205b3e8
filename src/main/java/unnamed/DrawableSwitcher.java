/*
 * Owns the ImageView and the one pending DrawableSwitchAnimator, replacing that animator when a
 * new switch arrives.
 */
package unnamed;

import android.widget.ImageView;

public final class DrawableSwitcher {
    public final DrawablePair first;
    public final ImageView imageView;
    public DrawableSwitchAnimator pending;
    public final DrawablePair second;

    public DrawableSwitcher(ImageView imageView, DrawablePair hiddenDrawables, DrawablePair shownDrawables) {
        this.imageView = imageView;
        this.first = hiddenDrawables;
        this.second = shownDrawables;
    }

    /**
     * Expects pending to be set. If the old switch was still shrinking (step -1), the new one
     * starts at step 0 and grows straight in with the new drawables; otherwise it shrinks first.
     */
    public final void switchTo(DrawablePair hiddenDrawables, DrawablePair shownDrawables) {
        int step = this.pending.cancelAndGetStep();
        this.pending = null;
        startSwitch(hiddenDrawables, shownDrawables, step == -1 ? 0 : -1);
    }

    public final void startSwitch(DrawablePair hiddenDrawables, DrawablePair shownDrawables, int step) {
        this.pending = new DrawableSwitchAnimator(this, hiddenDrawables, shownDrawables, step);
    }
}
