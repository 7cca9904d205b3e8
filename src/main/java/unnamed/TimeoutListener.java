/*
 * Receives each tick that RetryTimer fires while it is active and connected.
 */
package unnamed;

public interface TimeoutListener {
    void onTick();
}
