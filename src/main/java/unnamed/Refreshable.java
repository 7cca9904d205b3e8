/*
 * Callback that AdManager invokes when its placements or backoff settings change.
 */
package unnamed;

interface Refreshable {
    void refresh();
}
