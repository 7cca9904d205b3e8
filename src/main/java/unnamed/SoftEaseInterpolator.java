/*
 * Maps animation progress by first bending the input with a tension-controlled curve, then
 * applying an odd sigmoid centered on 0.5.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class SoftEaseInterpolator implements Interpolator {
    private float tension;

    public SoftEaseInterpolator() {
        this.tension = 0.7f;
    }

    public SoftEaseInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public final float getInterpolation(float x) {
        // With the default tension of 0.7, an input of 0 gives 0, 1 gives 1, and 0.5 gives about
        // 0.84.
        x = (2.0f * (tension * x / ((tension * 2.0f * x) - tension - x + 1.0f) - 0.5f));
        float a = (x < 0 ? -1 : 1);
        float y = Math.abs(x);
        return (a * (y / (1.0f + y*y)) / 0.5f) * 0.5f + 0.5f;
    }
}
