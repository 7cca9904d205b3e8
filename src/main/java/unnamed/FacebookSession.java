package unnamed;

/**
 * The Facebook app session that push registration runs in: the app id that requests name.
 */
public final class FacebookSession {
    public final String appId;

    public FacebookSession(String appId) {
        this.appId = appId;
    }
}
