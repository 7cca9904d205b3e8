/*
 * Receives the toolbar's current offset, full height and visibility on each change.
 */
package unnamed;

public interface ToolBarOffsetListener {
    void onOffsetChanged(int size, int height, boolean visible);
}
