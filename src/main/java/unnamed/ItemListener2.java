/*
 * Callback taking either an integer index or an Android View.
 */
package unnamed;

import android.view.View;

public interface ItemListener2 {
    void onIndex(final int index);

    void onView(final View view);
}
