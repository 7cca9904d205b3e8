/*
 * Carries the clicked view; onViewIdClicked reports its id's entry name.
 */
package unnamed;

import android.view.View;

public final class ViewClickEvent {
    public final View view;
    public ViewClickEvent(View view) {
        this.view = view;
    }
}
