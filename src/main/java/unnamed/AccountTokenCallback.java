/*
 * Handles the result of the Google token fetch started by SyncLoginFragment.fetchToken. A token
 * continues the login as a social login request, and each failure is routed by exception type,
 * either to a recovery screen or back to the idle screen with a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GoogleApiAvailability;

final class AccountTokenCallback implements TokenCallback { 

	final SyncLoginFragment fragment;

	AccountTokenCallback(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onError(Exception p1) {
		Intent intent = null;
		if(p1 instanceof GooglePlayServicesAvailabilityException) {
			p1 = (GooglePlayServicesAvailabilityException)p1;
			GoogleApiAvailability.getInstance().getErrorDialog((Activity) fragment.getActivity(), ((GooglePlayServicesAvailabilityException) p1).getConnectionStatusCode(), 1001, 
					(DialogInterface.OnCancelListener) null).show();
		} else if(p1 instanceof UserRecoverableAuthException) {
			p1 = (UserRecoverableAuthException)p1;
			// getIntent hands out a copy, or null when there is nothing to start.
			intent = ((UserRecoverableAuthException) p1).getIntent();
			if(intent != null) {
				// Started from the fragment, so its onActivityResult case 1001 refetches the token
				// on OK and falls back to web login otherwise.
				fragment.startActivityForResult(intent, 1001);
			} else {
				fragment.showToast(p1.getMessage());
				fragment.reset();
			}
		} else {
			fragment.showToast(p1.getMessage());
			fragment.reset();
		}
	}

	@Override
	public final void onToken(String token) {
		// Provider google with the token as login hint makes loadUrl send the social login URL as
		// a LoginRequest2.
		fragment.loadUrl("google", token, false);
	}

}
