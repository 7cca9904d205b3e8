/*
 * Immutable account record parsed from the account service's JSON and saved field by field by
 * AccountPrefs.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfraAccount {
	public final AccountType type;
	public final String fid;
	public final String sid;
	public final String token;
	public final long expireTime;
	public final String nickname;
	public final String profileImageUrl;
	public final String profileBannerUrl;

	public InfraAccount(final AccountType type, final String fid, final String sid,
						final String token, final long expireTime, final String nickname,
						final String profileImageUrl, final String profileBannerUrl) {
		this.type = type;
		this.fid = fid;
		this.sid = sid;
		this.token = token;
		this.expireTime = expireTime;
		this.nickname = nickname;
		this.profileImageUrl = profileImageUrl;
		this.profileBannerUrl = profileBannerUrl;
	}

	public static InfraAccount fromJson(
			final JSONObject o) throws JSONException {
		final String fid = o.optString("fid", null);
		final String sid = o.optString("sid", null);
		// A record needs at least one identifier; it is rejected only when both fid and sid are
		// empty.
		if (TextUtils.isEmpty(fid) && TextUtils.isEmpty(sid)) {
			throw new JSONException("Either fid or sid can't be empty");
		}

		// A missing type becomes NONE (-1); an unknown code throws IllegalArgumentException, which
		// a caller catching only JSONException will not catch.
		final AccountType type = AccountType.fromValue(o.optInt("type", AccountType.NONE.value));

		final String token = o.optString("token", null);
		// A record that has an fid must also carry a token; a record with only an sid may lack
		// one.
		if (!TextUtils.isEmpty(fid) && TextUtils.isEmpty(token)) {
			throw new JSONException("token can't be empty for news feed account");
		}

		// A missing expiry becomes -1, which AccountPrefs.isExpired treats as never expiring.
		final long expireTime = o.optLong("token_expire_time", -1);
		final String nickname = o.optString("name", null);
		final String profileImageUrl = o.optString("profile_image_url", null);
		final String profileBannerUrl = o.optString("profile_banner_url", null);

		return new InfraAccount(type, fid, sid, token, expireTime, nickname, profileImageUrl,
				profileBannerUrl);
	}
}
