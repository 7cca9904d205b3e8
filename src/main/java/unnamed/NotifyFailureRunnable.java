/*
 * Fails one callback with a null exception when login is not completed.
 */
package unnamed;

final class NotifyFailureRunnable implements Runnable {
	final LoginController outer;
	final UserInfoCallback callback;

	NotifyFailureRunnable(LoginController outer, UserInfoCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

	@Override public final void run() {
		callback.onError(null);
	}
}
