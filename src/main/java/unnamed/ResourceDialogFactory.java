package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Informational dialog built from string resources with a single OK button. It reports to no
 * listener, so onDismissed() has nothing to do.
 */
public final class ResourceDialogFactory implements DialogRequest2 {
	private final int titleRes;
	private final int messageRes;

	public ResourceDialogFactory(int titleRes, int messageRes) {
		this.titleRes = titleRes;
		this.messageRes = messageRes;
	}

	public final CancelableDialog createDialog(Context context, Tab tab) {
		OperaDialog dialog = new OperaDialog(context);
		dialog.setTitle(titleRes);
		dialog.setMessage(messageRes);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.dismiss();
			}
		});
		return dialog;
	}

	public final void onDismissed() {
	}
}
