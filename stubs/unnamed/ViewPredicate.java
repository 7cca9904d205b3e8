/*
 * Stand-in for an internal of the Audience Network ad SDK (not served by any registry): tells the
 * SDK's own views from the app's.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}
