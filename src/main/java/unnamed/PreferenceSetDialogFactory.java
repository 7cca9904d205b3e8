/*
 * Shows a yes/no dialog built from string resources, with value substituted into the message, and
 * reports the choice to a LoadHandler. The positive button calls onAccept, the negative button
 * calls onReject, and onDismissed calls onCancel. When both preference keys are given, a checkbox
 * is shown. If it is checked at click time, value is added to the string set stored under onKey
 * for accept or offKey for reject. Every click ends by dismissing the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Set;

public final class PreferenceSetDialogFactory implements DialogRequest2 {
	private final int titleRes;
	private final int messageRes;
	final String value;
	final String onKey;
	final String offKey;
	final LoadHandler callback;

	public PreferenceSetDialogFactory(int titleRes, int messageRes, String value, String onKey, String offKey, LoadHandler callback) {
		this.titleRes = titleRes;
		this.messageRes = messageRes;
		this.value = value;
		this.onKey = onKey;
		this.offKey = offKey;
		this.callback = callback;
	}

	public final CancelableDialog createDialog(Context context, Tab tab) {
		OperaDialog dialog = new OperaDialog(context);
		dialog.setTitle(context.getResources().getString(titleRes));
		dialog.setMessage(context.getResources().getString(messageRes, value));
		dialog.setCanceledOnTouchOutside(false);
		// If either key is null, there is no checkbox and the choice is not remembered.
		final boolean hasKeys = onKey != null && offKey != null;
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialogInterface, int which) {
				PreferenceSetDialogFactory factory = PreferenceSetDialogFactory.this;
				final boolean accepted = which == DialogInterface.BUTTON_POSITIVE ? true : false;
				if (accepted) {
					factory.callback.onAccept();
				} else {
					factory.callback.onReject();
				}

				if (hasKeys && ((OperaDialog) dialogInterface).isCheckBoxChecked()) {
					factory = PreferenceSetDialogFactory.this;
					// -1 is DialogInterface.BUTTON_POSITIVE, so this takes the same branch as
					// accepted.
					final boolean acceptedForKey = which == -1 ? true : false;
					String key;
					if (acceptedForKey) {
						key = factory.onKey;
					} else {
						key = factory.offKey;
					}
					// Reads the set, adds value and writes it back. If value is already present,
					// the set does not change.
					final Set<String> set = AppInitializer.getSettingsManager().getStringSet(key, false);
					set.add(factory.value);
					AppInitializer.getSettingsManager().setStringSet(key, set);
				}
				dialogInterface.dismiss();
			}
		};
		// Both buttons share one listener, which tells them apart by which.
		dialog.setPositiveButton(R.string.change_setting_accept, listener);
		dialog.setNegativeButton(R.string.change_setting_decline, listener);
		if (hasKeys) {
			dialog.setCheckBox(true, 0);
		}
		return dialog;
	}

	public final void onDismissed() {
		callback.onCancel();
	}
}
