/*
 * On close it clears its sheet reference, removes the fragment tagged sheet-fragment from the
 * host, then calls the dismiss callback, in that order.
 */
package unnamed;

public final class SheetCloseHandler implements CloseListener {
    public final SheetHost host;
    public SheetHolder sheet;
    private final DismissCallback2 dismissCallback;

    public SheetCloseHandler(SheetHost host, DismissCallback2 dismissCallback) {
        this.host = host;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void onClose() {
        sheet = null;
        host.removeSheet("sheet-fragment");
        dismissCallback.onDismiss();
    }
}
