/*
 * A DialogInterface that also stores its cancel and dismiss listeners and hands them back through
 * getters.
 */
package unnamed;

import android.content.DialogInterface;

public interface CancelableDialog extends DialogInterface {
	void setOnCancelListener(DialogInterface.OnCancelListener listener);
	DialogInterface.OnCancelListener getCancelListener();

	void setOnDismissListener(DialogInterface.OnDismissListener listener);
	DialogInterface.OnDismissListener getDismissListener();
}
