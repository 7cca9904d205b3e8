/*
 * Confirmation dialog for signing out of sync: OK logs the account out, shows a toast and pops the
 * back stack by the same rule as SyncFragment, while Cancel only closes it. The back-stack name
 * reaches the dialog through its arguments bundle.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

public final class SyncLogoutDialog extends ListenableDialogFragment {

	public static SyncLogoutDialog newInstance(String name) {
		SyncLogoutDialog dialog = new SyncLogoutDialog();

		Bundle args = new Bundle();
		args.putString("fragment_name", name);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public final Dialog createDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Arguments are kept by the fragment framework across recreation, so the name survives
		// without extra saved state.
		final String fragmentName = args.getString("fragment_name");

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int whichButton) {
				// Both buttons share one listener, so the dialog closes first whatever was
				// pressed.
				dismiss();

				if (whichButton == DialogInterface.BUTTON_POSITIVE) {
					AppContext.getFeatureDetector().logout();

					Toast.makeText(getActivity(), R.string.logout_toast, Toast.LENGTH_LONG).show();

					// Same rule as SyncFragment.dismissOnce: "pop_all" clears the stack, any other
					// name pops back to that entry and keeps it.
					if ("pop_all".equals(fragmentName)) {
						getFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
					} else {
						getFragmentManager().popBackStack(fragmentName, 0);
					}
				}
			}
		};

		OperaDialog dialog = new OperaDialog(getActivity());
		dialog.setTitle(R.string.sync_confirm_logout_dialog_title);
		dialog.setMessage(R.string.sync_confirm_logout_dialog_message);
		dialog.setPositiveButton(R.string.ok_button, listener);
		dialog.setNegativeButton(R.string.cancel_button, listener);
		return dialog;
	}
}
