/*
 * Callback that SheetCloseHandler runs after removing the sheet fragment.
 */
package unnamed;

public interface DismissCallback2 {
    void onDismiss();
}
