/*
 * Keeps mode listeners in a set backed by a WeakHashMap, so a listener no longer referenced
 * elsewhere drops out without removeCallback. isActive reports the enabled flag, which starts
 * true.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class WeakObserverSet implements ModeObservable {
    final Set<ModeListener> observers = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean enabled = true;

    @Override
    public final void addCallback(ModeListener modeListener) {
        this.observers.add(modeListener);
    }

    @Override
    public final boolean isActive() {
        return this.enabled;
    }

    @Override
    public final void removeCallback(ModeListener modeListener) {
        this.observers.remove(modeListener);
    }
}
