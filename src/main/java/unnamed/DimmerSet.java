/*
 * Keeps a set of dimmers and a set of listeners; notifyListeners passes the same on or off state
 * to each listener.
 */
package unnamed;

import com.opera.android.Dimmer;

import java.util.HashSet;

public final class DimmerSet {
    public final HashSet<Dimmer> dimmers = new HashSet<>();
    public final ListenerSet<ToggleListener2> listeners = new ListenerSet<>();

    public final void notifyListeners(boolean active) {
        for(ToggleListener2 listener : listeners) {
            listener.onToggle(active);
        }
    }
}
