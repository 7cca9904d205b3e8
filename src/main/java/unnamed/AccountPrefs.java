/*
 * Stores the signed-in account as separate keys in the ACCOUNTS preferences and reads single
 * fields back. LoginController writes through saveAccount after a login and checks these keys to
 * decide whether a cached account can be reused. A missing key reads as null, except the expiry,
 * which reads as 0.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.news.newsfeed.AccountsToken;

import java.net.MalformedURLException;
import java.net.URL;

class AccountPrefs {
	private static final String TAG = AccountPrefs.class.getSimpleName();

	static SharedPreferences getPrefs() {
		return AppContext.getPreferences(PrefName.ACCOUNTS);
	}

	/**
	 * All fields go through one editor and one apply(), so they are saved together. logged_in_ts
	 * is the current wall-clock time, and the account type is stored as its integer code.
	 */
	static void saveAccount(URL host, String userId, AccountsToken accountsToken,
			InfraAccount infraAccount) {
		AppContext.getPreferences(PrefName.ACCOUNTS).edit()
				.putLong("logged_in_ts", System.currentTimeMillis())
				.putString("account_host", host.toString())
				.putString("user_id", userId)
				.putString("access_token", accountsToken.token)
				.putInt("infra_account_type", infraAccount.type.value)
				.putString("infra_account_fid", infraAccount.fid)
				.putString("infra_account_sid", infraAccount.sid)
				.putString("infra_account_token", infraAccount.token)
				.putLong("infra_account_expire_time", infraAccount.expireTime)
				.putString("infra_account_nickname", infraAccount.nickname)
				.putString("infra_account_prof_img_url", infraAccount.profileImageUrl)
				.putString("infra_account_prof_banner_url", infraAccount.profileBannerUrl)
				.apply();
	}

	static void clearAccount() {
		AppContext.getPreferences(PrefName.ACCOUNTS).edit().clear().apply();
	}

	/**
	 * Returns null when no host is stored, when the stored string is empty, or when it does not
	 * parse as a URL; the parse error is swallowed.
	 */
	static URL getAccountHost() {
		String urlStr = AppContext.getPreferences(PrefName.ACCOUNTS).getString("account_host", null);
		URL url = null;
		if (!TextUtils.isEmpty(urlStr)) {
			try {
				url = new URL(urlStr);
			} catch (MalformedURLException e) {
			}
		}
		return url;
	}

	static String getUserId() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("user_id", null);
	}

	static String getAccessToken() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("access_token", null);
	}

	static String getFid() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("infra_account_fid", null);
	}

	static String getSid() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("infra_account_sid", null);
	}

	static String getInfraToken() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("infra_account_token", null);
	}

	/**
	 * A missing key reads as 0, which counts as expired, while a negative value never expires.
	 * Example: -1, the default from InfraAccount.fromJson, stays valid, but 0 or any past
	 * millisecond time is expired.
	 */
	static boolean isExpired() {
		long expireTime = AppContext.getPreferences(PrefName.ACCOUNTS).getLong("infra_account_expire_time", 0);
		return expireTime >= 0 && expireTime < System.currentTimeMillis();
	}

	/**
	 * Once the key is removed, isExpired reads the default 0 and reports true, so the next
	 * syncAccount with an unchanged token renews it.
	 */
	static void clearExpireTime() {
		AppContext.getPreferences(PrefName.ACCOUNTS).edit().remove("infra_account_expire_time").apply();
	}

	static String getNickname() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("infra_account_nickname", null);
	}

	static String getProfileImageUrl() {
		return AppContext.getPreferences(PrefName.ACCOUNTS).getString("infra_account_prof_img_url", null);
	}
}
