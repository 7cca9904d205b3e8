/*
 * Turns one account JSON object into an AccountInfo, and throws a JSONException when user_id or
 * token is missing or empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountInfoParser implements JsonParser<AccountInfo> {
    @Override
    public final AccountInfo parse(JSONObject jsonObject) throws JSONException {
        String userId = jsonObject.optString("user_id");
        if (TextUtils.isEmpty(userId)) {
            throw new JSONException("id can't be empty for a account");
        } else {
            String token = jsonObject.optString("token");
            if (TextUtils.isEmpty(token)) {
                throw new JSONException("token can't be empty for a account");
            } else {
                // The remaining fields are optional. optString gives an empty string for a missing
                // key, and first_login defaults to false.
                String name = jsonObject.optString("name");
                String profileImageUrl = jsonObject.optString("profile_image_url");
                boolean firstLogin = jsonObject.optBoolean("first_login", false);
                String phoneNumber = jsonObject.optString("phone_number");
                String facebookName = jsonObject.optString("binding_facebook_name");
                // Arguments follow the constructor's order, where name comes before token.
                return new AccountInfo(userId, name, token, profileImageUrl, firstLogin, phoneNumber, facebookName);
            }
        }
    }
}
