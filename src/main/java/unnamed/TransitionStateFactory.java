/*
 * Builds the per-fragment holder that PairedTransition uses for one side of a transition.
 */
package unnamed;

import android.support.v4.app.Fragment;

interface TransitionStateFactory<T> {
    T create(Fragment fragment);
}
