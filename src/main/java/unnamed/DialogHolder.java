/*
 * Wraps one ListenableDialogFragment in a final field.
 */
package unnamed;

public class DialogHolder {
	public final ListenableDialogFragment dialog;

	public DialogHolder(ListenableDialogFragment dialog) {
		this.dialog = dialog;
	}
}
