/*
 * Gives empty bodies for five ToolbarCallback methods, so subclasses override only what they need.
 * onScrolled is not given here.
 */
package unnamed;

public abstract class ToolbarListenerBase implements ToolbarCallback {

    public TabController tabs;

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onToggled(boolean visible, int duration) {
    }

    @Override
    public void onLayoutChanged(boolean visible, int animation, int duration) {
    }

    @Override
    public void onHeightChanged(int height) {
    }

    @Override
    public void onOffsetChanged(int offset) {
    }
}
