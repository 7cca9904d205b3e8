package unnamed;

/**
 * The user agent that pages are loaded with. After a change that goes into it (such as the
 * language chosen at the first start) forceUpdateUserAgentString hands it to the page engine
 * again, through UserAgentChangedEvent.
 */
public final class UserAgentManager {
    private UserAgentManager() {
    }

    public static String getUserAgentString() {
        return AppConstants.USER_AGENT;
    }

    public static void forceUpdateUserAgentString() {
        EventBus.post(new UserAgentChangedEvent(getUserAgentString()));
    }
}
