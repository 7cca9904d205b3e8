package unnamed;

/** Verdict of the safe-browsing check of a URL. */
public final class SafeBrowsingEvent {
    public final NotificationClickTarget verdict;
    public final String url;

    public SafeBrowsingEvent(NotificationClickTarget verdict, String url) {
        this.verdict = verdict;
        this.url = url;
    }
}
