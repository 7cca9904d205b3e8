package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of the browser's layout.
 */
public class LayoutObserverList {
    public final List<LayoutObserver> observers = new ArrayList<>();

    public final void add(LayoutObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public final void remove(LayoutObserver observer) {
        observers.remove(observer);
    }
}
