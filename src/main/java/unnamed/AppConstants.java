package unnamed;

import android.net.Uri;
import android.os.Build;

/**
 * App wide constants
 */
public final class AppConstants {

	public static final int DEFAULT_SWITCH = SwitchKind.SECOND;

	public static final int DEFAULT_MODE;

	// User agent string
	public static final String USER_AGENT = "ExampleBrowser/43.1.2254.139890/52.0.2743.10 (Android " + Build.VERSION.RELEASE + ")";

	/** The same user agent, under the name some callers use. */
	public static final String userAgent = USER_AGENT;

	/**
	 * Null here, so callers must handle a missing URI.
	 */
	public static final Uri HOME_URI = null;

	public static final Uri START_URI = null;

	/** The recommendation API's address and the CDN of its assets (see ApiConfig); null here. */
	public static final Uri emptyUri = null;

	public static final Uri fallbackUri = null;

	// The build's channel: this program is the released build.
	public static final BuildChannel defaultId = BuildChannel.OFFICIAL;

	/** The stats upload server of this build (see ServerEnvironment); the upload URL setting overrides its address. */
	public static final int flags = ServerEnvironment.LOCAL;

	/** Crashes are caught in native code too (breakpad), once the native libraries are loaded. */
	public static final int crashReportMode = CrashReportMode.NATIVE;

	static {
		DEFAULT_MODE = 0;
	}

	/**
	 * Always returns the same fixed channel string.
	 */
	public static String getChannel() {
		return "beta:google_play:m";
	}

}
