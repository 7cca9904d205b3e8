/*
 * Mutable event that onStart fills in and posts on the event bus when an active session starts.
 */
package unnamed;

import android.content.Intent;

public class SessionStartInfo {
	public boolean fromRestore;
	public boolean hasTabsToRestore;
	public boolean sessionReset;
	public boolean startPageShown;
	/**
	 * Milliseconds since the last stored pause, or -1 when no pause time was stored.
	 */
	public long pauseDuration;
	public Intent intent;

	private SessionStartInfo() {}

	SessionStartInfo(byte b) {
		this();
	}
}
