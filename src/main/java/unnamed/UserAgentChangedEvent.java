package unnamed;

/**
 * Posted when the user agent that pages are loaded with changes.
 */
public class UserAgentChangedEvent {
    public final String userAgent;

    public UserAgentChangedEvent(String userAgent) {
        this.userAgent = userAgent;
    }
}
