/*
 * Callback for toolbar selection, toggle, layout, height, offset and scroll changes.
 */
package unnamed;

public interface ToolbarCallback {
    void onSelected(int id);

    void onToggled(boolean state, int id);

    void onLayoutChanged(boolean state, int above, int below);

    void onHeightChanged(int height);

    void onOffsetChanged(int offset);

    void onScrolled(int delta);
}
