/*
 * Passes WebView availability into PrivacyPolicy.useWebViewCookies. Once the WebView is available,
 * it replays through applyCookies any cookies that applyCookies queued in the meantime.
 */
package unnamed;

import java.net.HttpCookie;
import java.util.List;

final class AccountCookieListener implements WebViewAvailabilityListener {
	final PrivacyPolicy owner;

	AccountCookieListener(PrivacyPolicy owner) {
		this.owner = owner;
	}

	@Override
	public final void onAvailabilityChanged(boolean enable) {
		PrivacyPolicy policy = owner;
		policy.useWebViewCookies = enable;

		// flush cookies that arrived before the WebView was available
		if (policy.useWebViewCookies
				&& policy.pendingCookieNames != null) {
			List<String> keys = policy.pendingCookieNames;
			List<HttpCookie> httpCookies = policy.pendingCookies;
			// The queues are cleared before the replay, so applyCookies sees the flag set and
			// writes the cookies straight to the WebView.
			policy.pendingCookieNames = null;
			owner.pendingCookies = null;
			owner.applyCookies(keys, httpCookies);
		}
	}
}
