/*
 * Confirmation dialog for switching compression off. Both buttons share one listener: the positive
 * button passes the activity's menu_disable_compression view to
 * DataSavingsFragment.disableCompressionOptions, and either button then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class DisableCompressionDialog extends ListenableDialogFragment {

	@Override
	public final Dialog createDialog(Bundle savedInstanceState) {
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Does nothing, not even dismiss, unless the fragment is attached, added and not
				// being removed, because getActivity needs a live host.
				if (!isDetached() && isAdded() && !isRemoving()) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						DataSavingsFragment.disableCompressionOptions(getActivity().findViewById(R.id.menu_disable_compression));
					}
					dialog.dismiss();
				}
			}
		};

		OperaDialog dialog = new OperaDialog(getActivity());

		dialog.setMessage(R.string.disable_compression_dialog_message);
		dialog.setPositiveButton(R.string.disable_compression_dialog_confirm, clickListener);
		dialog.setNegativeButton(R.string.cancel_button, clickListener);

		return dialog;
	}
}
