/*
 * Detects turns to landscape from sensor angles and reports them through the overridable
 * onLandscape hook.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener2 extends OrientationEventListener {
    private boolean landscape;

    public OrientationListener2(Context context) {
        super(context);
    }

    protected void onLandscape() {
    }

    // Calls onLandscape() once per turn to landscape; turning back to portrait re-arms it.
    @Override
    public final void onOrientationChanged(int orientation) {
        // Landscape bands are 75–105 and 255–285 degrees, and portrait bands lie within 15 degrees
        // of 0 or 180; angles in between, such as 45, change nothing. The UNKNOWN check matters
        // because -1 lies inside -15..15 and would otherwise re-arm the listener.
        if ((orientation >= 75 && orientation <= 105) || (orientation >= 255 && orientation <= 285)) {
            if (!this.landscape) {
                this.landscape = true;
                onLandscape();
            }
        } else if (orientation != ORIENTATION_UNKNOWN && ((orientation >= -15 && orientation <= 15) || (orientation >= 165 && orientation <= 195)) && this.landscape) {
            this.landscape = false;
        }
    }
}
