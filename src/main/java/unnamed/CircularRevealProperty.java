/*
 * Exposes a target's reveal state as an android.util.Property, so animators can read and write it
 * through the shared CIRCULAR_REVEAL instance. get and set simply delegate to the target's
 * getRevealInfo and setRevealInfo.
 */
package unnamed;

import android.util.Property;

public final class CircularRevealProperty extends Property<RevealAnimatable, RevealInfo> {
    public static final Property<RevealAnimatable, RevealInfo> CIRCULAR_REVEAL =
        new CircularRevealProperty("circularReveal");

    private CircularRevealProperty(String name) {
        super(RevealInfo.class, name);
    }

    public final RevealInfo get(RevealAnimatable target) {
        return target.getRevealInfo();
    }

    public final void set(RevealAnimatable target, RevealInfo revealInfo) {
        target.setRevealInfo(revealInfo);
    }
}
