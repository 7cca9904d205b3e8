/*
 * Callback given the dialog whose dismissal has completed.
 */
package unnamed;

interface DialogDismissHandler {
    void onDismissed(CancelableDialog dialog);
}
