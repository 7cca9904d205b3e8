/*
 * Opens the provider dialog for any login button, with the fragment as its listener; only the
 * more_button id passes true.
 */
package unnamed;

import android.view.View;

final class SyncLoginClickListener implements View.OnClickListener {

	final SyncLoginFragment fragment;

	SyncLoginClickListener(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AccountDialogFragment dialog = AccountDialogFragment.newInstance(view.getId() == R.id.more_button);
		dialog.listener = fragment;
		dialog.requestShow(fragment.getContext());
	}

}
