/*
 * Receives the outcome of the thanks dialog: closed, early back, not now or store.
 */
package unnamed;

import android.app.Application;

public interface RateThanksListener {
    void onClosed(boolean cancelled);

    void onEarlyBack();

    void onNotNow();

    void onOpenStore(Application application);
}
