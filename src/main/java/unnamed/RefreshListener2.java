/*
 * Callback with no arguments, called when a refresh completes.
 */
package unnamed;

public interface RefreshListener2 {
    void onComplete();
}
