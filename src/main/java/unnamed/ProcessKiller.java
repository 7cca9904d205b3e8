/*
 * Runnable that releases the network notifier, flushes account state, and then kills its own
 * process by pid.
 */
package unnamed;

final class ProcessKiller implements Runnable {
	private ProcessKiller() {}

	ProcessKiller(byte b) {
		this();
	}

	static void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override public final void run() {
		NetworkStateNotifier.release();
		AppContext.getAccountState();
		AccountState.flush();
		killProcess();
	}
}
