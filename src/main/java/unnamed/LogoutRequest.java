package unnamed;

/**
 * What the news account server needs to sign a device out: the account type, the account's fid
 * and session id, and the device id.
 */
final class LogoutRequest {
    final AccountType type;
    final String fid;
    final String sid;
    final String deviceId;

    LogoutRequest(AccountType type, String fid, String sid, String deviceId) {
        this.type = type;
        this.fid = fid;
        this.sid = sid;
        this.deviceId = deviceId;
    }
}
