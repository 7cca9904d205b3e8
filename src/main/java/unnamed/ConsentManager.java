/*
 * Singleton that maps an integer priority to a ConsentState and hands it to every registered
 * ConsentObserver in the order they were added. An observer added twice is notified twice, and
 * both flags are always passed as true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConsentManager {

    private static ConsentManager instance = new ConsentManager();

    public final List<ConsentObserver> listeners;

    private ConsentManager() {
        this.listeners = new ArrayList<>();
    }

    public static ConsentManager getInstance() {
        return instance;
    }

    private void dispatch(ConsentState level) {
        for (ConsentObserver observer : this.listeners) {
            observer.onNotify(level, true, true);
        }
    }

    public final void report(int priority) {
        // Checked top-down: exactly 20 is ignored, 80 and up is CRITICAL, 15 to 79 IMPORTANT, 10
        // to 14 NICE_TO_HAVE, and below 10 nothing; e.g. 50 gives IMPORTANT.
        if (priority == 20) {
            return;
        } else if (priority >= 80) {
            dispatch(ConsentState.CRITICAL);
        } else if (priority >= 15) {
            dispatch(ConsentState.IMPORTANT);
        } else if (priority >= 10) {
            dispatch(ConsentState.NICE_TO_HAVE);
        }
    }

    public final void addListener(ConsentObserver observer) {
        this.listeners.add(observer);
    }
}
