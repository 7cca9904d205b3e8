package unnamed;

/**
 * The name under which the notification bar code reads the signed-in Facebook user; the state
 * itself is FacebookUser's.
 */
public final class FacebookAccount extends FacebookUser {
    private FacebookAccount() {
    }
}
