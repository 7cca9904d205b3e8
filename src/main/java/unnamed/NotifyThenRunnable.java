/*
 * Queues one user-info request, then runs the optional follow-up without waiting for the result.
 */
package unnamed;

final class NotifyThenRunnable implements Runnable {
	final LoginController outer;
	final UserInfoCallback callback;
	final Runnable onDone;

	NotifyThenRunnable(LoginController outer, UserInfoCallback callback, Runnable onDone) {
        this.outer = outer;
        this.callback = callback;
        this.onDone = onDone;
    }

	@Override public final void run() {
		outer.requestUserInfo(callback);
		// onDone may be null.
		if (onDone != null) onDone.run();
	}
}
