/*
 * Reverses a name mapping on a list of views: each named view gets the map key whose value equals
 * its current transition name. Entries are scanned linearly for every view.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class RestoreNamesRunnable implements Runnable {
    final SharedElementTransitions transitions;
    final ArrayList views;
    final Map names;
    
    RestoreNamesRunnable(SharedElementTransitions transitions, ArrayList views, Map names) {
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
            // Views without a name stay unnamed; a named view whose name matches no value ends up
            // with a null name.
            if (name != null) {
                // Look up the key whose value is the view's current name; null if none matches.
                String key = null;
                Iterator iterator = this.names.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // When several keys share the value, the first one in the map's iteration
                    // order wins.
                    if (name.equals(entry.getValue())) {
                        key = (String) entry.getKey();
                        break;
                    }
                }
                ViewSupport.setTransitionName(view, key);
            }
        }
    }
}
