package unnamed;

import android.content.Context;

public interface DialogRequest2 {
	// tab is null for app dialogs
	CancelableDialog createDialog(Context context, Tab tab);
	
	void onDismissed();
}
