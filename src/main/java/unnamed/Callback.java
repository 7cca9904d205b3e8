/*
 * Single no-argument notification that some piece of work has completed.
 */
package unnamed;

public interface Callback {
    void onComplete();
}
