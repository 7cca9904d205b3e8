/*
 * Layout transition whose isChangingLayout always returns true.
 */
package unnamed;

import android.animation.LayoutTransition;

final class AlwaysChangingLayoutTransition extends LayoutTransition {
    public final boolean isChangingLayout() {
        return true;
    }
}
