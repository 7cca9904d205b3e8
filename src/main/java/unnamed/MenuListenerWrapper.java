/*
 * Wraps a menu callback so that its MenuActionItem tracks the open menu. setController records the
 * controller before delegating, and onDismiss clears it after delegating, which lets showMenu and
 * hasMenu tell whether a menu is showing.
 */
package unnamed;

final class MenuListenerWrapper implements MenuCallback {
    final MenuActionItem owner;
    final MenuCallback delegate;

    MenuListenerWrapper(MenuActionItem owner, MenuCallback callback) {
        this.owner = owner;
        this.delegate = callback;
    }

    @Override
    public final void onDismiss() {
        this.delegate.onDismiss();
        this.owner.menu = null;
    }

    @Override
    public final void setController(MenuItemController controller) {
        this.owner.menu = controller;
        this.delegate.setController(controller);
    }

    @Override
    public final boolean onItemClick(int itemId) {
        return this.delegate.onItemClick(itemId);
    }
}
