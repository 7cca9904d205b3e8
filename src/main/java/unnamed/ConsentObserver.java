/*
 * Callback that ConsentManager invokes with the chosen state and two flags.
 */
package unnamed;

public interface ConsentObserver {
    void onNotify(ConsentState state, boolean fromUser, boolean isInitial);
}
