/*
 * Carries the long-pressed view; onViewLongClicked reports its id's entry name.
 */
package unnamed;

import android.view.View;

public class ViewLongClickEvent {
    public final View view;
    public ViewLongClickEvent(View view) {
        this.view = view;
    }
}
