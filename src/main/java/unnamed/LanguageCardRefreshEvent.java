package unnamed;

/**
 * Event posted when the news language card becomes visible.
 */
public class LanguageCardRefreshEvent {
    /**
     * Carries no data; only its type matters to subscribers.
     */
    LanguageCardRefreshEvent() {
    }
}
