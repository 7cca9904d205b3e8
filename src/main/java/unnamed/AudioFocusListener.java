/*
 * Receives the new AudioFocusState from AudioFocusController after each change.
 */
package unnamed;

public interface AudioFocusListener {
    void onFocusChanged(int newState);
}
