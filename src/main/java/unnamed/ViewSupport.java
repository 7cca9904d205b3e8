package unnamed;

import android.support.v4.view.ViewCompat;

/**
 * The support library's ViewCompat (transition names and other view properties) under the name
 * its callers use.
 */
public final class ViewSupport extends ViewCompat {
    private ViewSupport() {
    }
}
