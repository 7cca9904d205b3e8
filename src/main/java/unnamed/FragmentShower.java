/*
 * Shows a dialog fragment under a tag; DialogController passes "ui-dialog-fragment".
 */
package unnamed;

public interface FragmentShower {
    void show2(ListenableDialogFragment fragment, String tag);
}
