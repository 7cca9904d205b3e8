/*
 * Implemented by parent fragments that take back requests from their child fragments.
 */
package unnamed;

public interface ParentBackListener {
    void onBackRequested();
}
