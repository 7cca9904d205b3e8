package unnamed;

import android.view.View;

/** Puts a view into the action bar of the browser. */
public final class ActionBarItemEvent {
    public final View view;

    public ActionBarItemEvent(View view) {
        this.view = view;
    }
}
