/*
 * createFragment builds a SheetFragment from the arguments it is given; close either hides the
 * shown sheet or, with no fragment, reports a dismissal straight away.
 */
package unnamed;

/**
 * Holds the information for the sheet to be shown and its current fragment.
 */
public class SheetHolder {
    public SheetFragment sheetFragment;
    public final int layoutRes;
    public final SheetCallbacks callbacks;

    public SheetHolder(int layoutRes) {
        this(layoutRes, SheetCallbacks.noOp);
    }

    public SheetHolder(int layoutRes, SheetCallbacks callbacks) {
        this.layoutRes = layoutRes;
        this.callbacks = callbacks;
    }

    public SheetFragment createFragment(int layoutRes, SheetCallbacks callbacks, CloseListener destroyListener) {
        return SheetFragment.newInstance(layoutRes, callbacks, destroyListener);
    }

    /**
     * Without a fragment, onDismiss runs at once; otherwise the fragment is asked to hide its
     * sheet and then dropped, leaving dismissal to the sheet's close path.
     */
    public final void close() {
        if (sheetFragment == null) {
            callbacks.onDismiss();
        } else {
            sheetFragment.dismissSheet();
            sheetFragment = null;
        }
    }
}
