/*
 * Adapts an already built ListenableDialogFragment to DialogRequest2: createDialog ignores context
 * and tab and returns the fragment itself, and onDismissed asks the DialogQueue to drop this
 * request.
 */
package unnamed;

import android.content.Context;

public final class DialogShowRequest implements DialogRequest2 {
	private final ListenableDialogFragment dialog;
	private final DialogQueue queue;

	public DialogShowRequest(ListenableDialogFragment dialog, DialogQueue queue) {
		this.dialog = dialog;
		this.queue = queue;
	}

	@Override
	public CancelableDialog createDialog(Context context, Tab tab) {
		return dialog;
	}

	@Override
	public void onDismissed() {
		queue.removeDialog(this);
	}
}
