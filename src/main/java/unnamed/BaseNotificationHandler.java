package unnamed;

import android.content.Context;

public abstract class BaseNotificationHandler {

	/**
	 * Absolute path of the app's files directory, with a trailing slash.
	 */
	protected static final String filesDirPrefix = AppContext.getContext().getFilesDir().getAbsolutePath() + "/";

	protected final Context context;

	protected final PushNotificationFactory factory;

	protected BaseNotificationHandler(Context context, PushNotificationFactory factory) {
		this.context = context;
		this.factory = factory;
	}
}
