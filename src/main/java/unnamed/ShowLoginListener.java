/*
 * Listener behind SyncLoginFragment.showLogin. Picking a provider opens a new SyncLoginFragment
 * with closeAllOnExit set and with the provider and both callbacks preset; its onViewCreated then
 * starts that provider's flow.
 */
package unnamed;

final class ShowLoginListener implements ProviderPickListener {

	final Runnable successCallback;
	final Runnable cancelCallback;

	ShowLoginListener(Runnable successCallback, Runnable cancelCallback) {
		super();
		this.successCallback = successCallback;
		this.cancelCallback = cancelCallback;
	}

	@Override
	public final void onCancelled() {
		if (cancelCallback != null) {
			cancelCallback.run();
		}

	}

	@Override
	public final void onSelected(SyncProvider p1) {
		SyncLoginFragment fragment = SyncLoginFragment.newInstance("", true);
		fragment.loginResult = p1;
		fragment.successCallback = successCallback;
		fragment.cancelCallback = cancelCallback;
		FragmentTransitionBuilder holder = FragmentTransition.forFragment(fragment);
		holder.cancelable = true;
		EventBus.post(holder.build());
	}

}
