/*
 * Deferred call to registerListener, scheduled by the fragment's onStart when data migration is
 * needed.
 */
package unnamed;

final class RegisterListenerTask implements Runnable {

	private final UpgradeFragment fragment;

	RegisterListenerTask(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.registerListener();
	}

}
