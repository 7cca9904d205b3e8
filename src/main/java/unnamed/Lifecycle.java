/*
 * Start and stop hooks that LifecycleHub calls on every registered observer.
 */
package unnamed;

interface Lifecycle {
    void onStart();

    void onStop();
}
