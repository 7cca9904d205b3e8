/*
 * Told when a toolbar slide ends, with the visibility it reached.
 */
package unnamed;

interface ToolBarSlideListener {
    void onVisibilityChanged(boolean visible);
}
