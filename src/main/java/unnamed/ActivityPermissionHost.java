package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class ActivityPermissionHost implements PermissionHost {

	final BrowserActivity activity;

	ActivityPermissionHost(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Context getContext() {
		return activity;
	}

	@Override
	public final void clearPending(String string) {
		// The string is used as the intent action.
		try {
			Intent intent = new Intent(string);
			// Targets this app's own package.
			intent.setData(Uri.parse("package:" + activity.getPackageName()));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return;
		}
	}

	@Override
	public final void setCount(String string, int i) {
		// Requests a single permission with the given request code.
		PermissionRequests.request(activity, new String[] { string }, i);
	}

	@Override
	public final boolean shouldShowRationale(String string) {
		// Delegates directly for the single permission name.
		return PermissionRequests.shouldShowRationale(activity, string);
	}

}
