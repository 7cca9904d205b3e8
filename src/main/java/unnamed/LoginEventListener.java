/*
 * Event-bus subscriber that SyncLoginFragment registers only while resumed. It reacts to changes
 * in whether the account is active, and to an ActionEvent carrying OPEN_EULA, which opens the EULA
 * in settings.
 */
package unnamed;

final class LoginEventListener {

	private Boolean lastLoggedIn;
	final SyncLoginFragment owner;

	LoginEventListener(SyncLoginFragment fragment) {
		super();
		owner = fragment;
	}

	@EventHandler
	public final void onLoginStateChanged(SyncStatusChangedEvent event) {
		AppContext.getFeatureDetector();
		boolean loggedIn = AccountState.isActive();
		// lastLoggedIn starts null, so the first event always acts; later events act only when the
		// state flips.
		if (lastLoggedIn == null || lastLoggedIn != loggedIn) {
			lastLoggedIn = loggedIn;
			if (lastLoggedIn) {
				if (owner.successCallback != null) {
					owner.successCallback.run();
					owner.clearBackStack();
				} else {
					boolean isXLarge = ScreenUtil.isXLarge();
					FeedUtils.showItem(owner.fragmentName, isXLarge);
					OperaDialog normalPresenter = new OperaDialog(owner.getContext());
					normalPresenter.setTitle(R.string.android8_0);
					normalPresenter.setMessage(R.string.authprovider_google_double_login);
					normalPresenter.setCanceledOnTouchOutside(true);
					normalPresenter.setContentProvider(new DismissButtonContent(owner));
					normalPresenter.bindPresenter();
				}
			} else {
				owner.reset();
				owner.showError();
			}
		}
	}

	@EventHandler
	public final void onCredentialsRequested(ActionEvent event) {
		if (event.actionId == LinkAction.OPEN_EULA) {
			FragmentDelegate.showFragment(SettingsContainerFragment.newInstance(LegalDocumentFragment.eulaArguments(true)));
		}

	}

}
