package unnamed;

import android.support.v4.view.ViewCompat;

/**
 * View helpers of the support library, under the name the project calls them by.
 */
public final class ViewUtils4 extends ViewCompat {
    private ViewUtils4() {
    }
}
