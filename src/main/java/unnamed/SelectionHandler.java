/*
 * Contract for marking a grid view as checked, optionally animated, and reading back the checked
 * flag.
 */
package unnamed;

import android.view.View;

public interface SelectionHandler {
    void setChecked(View view, boolean checked, boolean animated);
    boolean isChecked();
}
