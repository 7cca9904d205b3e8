/*
 * Sends start and stop to observers that are held weakly, so the hub does not keep them alive, and
 * remembers which of the two came last.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleHub {
    private boolean started;
    final Set<Lifecycle> observers = Collections.newSetFromMap(new WeakHashMap());

    public boolean isStarted() {
        return this.started;
    }

    public final void start() {
        this.started = true;
        // The flag is set before observers are notified, so isStarted already shows the new state
        // inside their callbacks.
        for (Lifecycle observer : this.observers) {
            observer.onStart();
        }
    }

    public final void stop() {
        this.started = false;
        for (Lifecycle observer : this.observers) {
            observer.onStop();
        }
    }
}
