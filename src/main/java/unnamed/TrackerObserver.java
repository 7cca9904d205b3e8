/*
 * Callback that VisibilityTracker.notifyObservers runs for each registered observer.
 */
package unnamed;

interface TrackerObserver {
    void update();
}
