/*
 * Implemented by the activity; SyncLoginFragment casts getActivity() to it.
 */
package unnamed;

public interface SyncLoginHost {
	void onLoginPageStarted(String provider);

	void onLoginClosed();
}
