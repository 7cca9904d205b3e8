package unnamed;

import android.view.ViewGroup;

/**
 * Helpers for view groups used while a transition runs.
 */
final class ViewGroupUtils {
    private ViewGroupUtils() {
    }

    /** Stops (or allows again) layout passes of the group, so a running animation is not disturbed. */
    static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
