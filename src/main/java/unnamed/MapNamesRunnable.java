/*
 * Renames each view in a list by looking up its current transition name as a key in a map and
 * setting the mapped value as the view's new transition name.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

final class MapNamesRunnable implements Runnable {
    final SharedElementTransitions transitions;
    final ArrayList views;
    final Map names;
    
    MapNamesRunnable(SharedElementTransitions transitions, ArrayList views, Map names) {
        this.transitions = transitions;
        this.views = views;
        this.names = names;
    }

    @Override  // java.lang.Runnable
    public void run() {
        int size = this.views.size();
        for (int i = 0; i < size; ++i) {
            View view = (View) this.views.get(i);
            String name = ViewSupport.getTransitionName(view);
            // A name with no entry in the map yields null from get, which clears the view's
            // transition name.
            ViewSupport.setTransitionName(view, ((String) this.names.get(name)));
        }
    }
}
