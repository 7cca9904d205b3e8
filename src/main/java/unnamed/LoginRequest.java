package unnamed;

/**
 * What the news account server needs to sign the device in: the account type, the account
 * token with its expiry, and the device id.
 */
final class LoginRequest {
    final AccountType type;
    final String token;
    final long expirationTime;
    final String deviceId;

    LoginRequest(AccountType type, String token, long expirationTime, String deviceId) {
        this.type = type;
        this.token = token;
        this.expirationTime = expirationTime;
        this.deviceId = deviceId;
    }
}
