/*
 * Holds one signed-in account's ID, token and profile details in plain mutable fields, and can be
 * serialized. PARSER builds instances from JSON by calling the constructor.
 */
package unnamed;

import java.io.Serializable;

public final class AccountInfo implements Serializable {
    public String userId;

    public String token;

    public String secret;

    public String name;

    public String profileImageUrl;

    /**
     * If it's a first time login with account
     */
    public boolean firstLogin;

    public String phoneNumber;

    public String facebookName;

    public static final JsonParser<AccountInfo> PARSER = new AccountInfoParser();

    public AccountInfo(String userId, String name, String token, String profileImageUrl, boolean firstLogin, String phoneNumber, String facebookName) {
        this.userId = userId;
        this.token = token;
        this.name = name;
        this.profileImageUrl = profileImageUrl;
        // No constructor argument supplies the secret, so it always starts as an empty string.
        this.secret = "";
        this.firstLogin = firstLogin;
        this.phoneNumber = phoneNumber;
        this.facebookName = facebookName;
    }
}
