/*
 * Holds a tint list, its color filter and the last color seen. stateChanged reports whether the
 * color for the current state differs from that last color, and both sides use -1 when no tint is
 * set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;

final class TintState {
    ColorStateList tint;
    ColorFilter colorFilter;
    int lastState = -1;

    TintState() {
    }

    final int getColorForState(int[] state) {
        return this.tint != null?this.tint.getColorForState(state, -1):-1;
    }

    final boolean stateChanged(int[] state) {
        return this.lastState != this.getColorForState(state);
    }
}
