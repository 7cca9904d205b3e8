/*
 * Handles the reply to a login request. It clears the pending flag, validates the account, merges
 * in the linked default-type account, saves everything to AccountPrefs, then completes every
 * queued user-info callback. Failures also fail the queue, and on a login-required error the token
 * is renewed.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.news.newsfeed.AccountsToken;

import java.net.URL;

final class LoginCallback implements AccountCallback {
	final LoginController outer;
	final URL url;
	final String deviceId;
	final AccountsToken token;

	LoginCallback(LoginController outer, URL newsFeedUrl, String deviceId, AccountsToken token) {
        this.outer = outer;
        this.url = newsFeedUrl;
        this.deviceId = deviceId;
        this.token = token;
    }

	@Override public final void onSuccess(final AccountResponse response) {
		// Cleared first so that a later syncAccount can send a new request, whatever the outcome.
		LoginController.clearLoginPending(outer);

		// Missing data, or an account without an fid or token, is treated as a failure with a null
		// exception.
		if (response.data == null) {
			onFailure(null);
			return;
		}

		final InfraAccount account = response.data.account;
		if (TextUtils.isEmpty(account.fid) || TextUtils.isEmpty(account.token)) {
			onFailure(null);
			return;
		}

		String sid = account.sid;
		String nickname = account.nickname;
		String profImgUrl = account.profileImageUrl;
		if (response.data.accounts != null) {
			for (final InfraAccount linkedAccount : response.data.accounts) {
				// Only the first linked account of the default type is used. Its sid always
				// replaces the primary sid, but its nickname and image fill in only when the
				// primary's are empty.
				if (linkedAccount.type == LoginController.DEFAULT_TYPE) {
					sid = linkedAccount.sid;
					if (TextUtils.isEmpty(nickname)) {
						nickname = linkedAccount.nickname;
					}
					if (TextUtils.isEmpty(profImgUrl)) {
						profImgUrl = linkedAccount.profileImageUrl;
					}
					break;
				}
			}
		}

		// The device id is stored as the user id, and the type is forced to DEFAULT_TYPE whatever
		// the response said.
		outer.prefs.saveAccount(url, deviceId, token, new InfraAccount(LoginController.DEFAULT_TYPE,
				account.fid, sid, account.token, account.expireTime,
				nickname,
				profImgUrl,
				account.profileBannerUrl));

		// The infra token, not the accounts token, is handed to callers.
		final UserContent userContent = new UserContent(account.fid, nickname, profImgUrl,
				account.token);
		LoginController.reportSuccess(outer, userContent);
	}

	@Override public final void onFailure(Exception e) {
		LoginController.clearLoginPending(outer);
		LoginController.reportFailure(outer, e);
		// The token is renewed only if the controller still holds the same token this login used.
		// Because the queue was just failed, the renewed token serves later requests.
		if (e instanceof LoginRequiredException &&
				outer.accountsToken != null &&
				outer.accountsToken.token.equals(token.token)) {
			LoginController.activateAccounts(outer);
		}
	}
}
