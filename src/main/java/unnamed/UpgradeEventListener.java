/*
 * Event bus subscriber that shows the animated retry prompt when a push result reports failure.
 */
package unnamed;

final class UpgradeEventListener {

	private final UpgradeFragment fragment;

	UpgradeEventListener(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Subscribe
	public final void onUpgradeEvent(PushResult result) {
		if (!result.succeeded) {
			fragment.showPrompt(true);
		}
	}

}
