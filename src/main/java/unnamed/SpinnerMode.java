/*
 * Picks which of the spinner's two inputs, angle and sweep, a mode uses.
 */
package unnamed;

public enum SpinnerMode {
    BOTH(true, true), SWEEP(false, true), ANGLE(true, false);

    public final boolean hasAngle;

    public final boolean hasSweep;

    SpinnerMode(boolean hasAngle, boolean hasSweep) {
        this.hasAngle = hasAngle;
        this.hasSweep = hasSweep;
    }
}
