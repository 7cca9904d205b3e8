/*
 * Applies an active flag to a grid cell view, with optional animation.
 */
package unnamed;

import android.view.View;

interface ViewStateUpdater {
    void setViewState(View view, boolean active, boolean animate);
}
