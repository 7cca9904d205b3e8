package unnamed;

/**
 * Posted when a news feed request ends: which endpoint it went to, the category path for feed
 * requests (null for the top news), how it ended and how long it took.
 */
public final class RequestStatsEvent {
    public final RequestParam kind;
    public final String category;
    public final FetchResult2 result;
    public final long duration;
    public final int statusCode;

    public RequestStatsEvent(RequestParam kind, String category, FetchResult2 result, long duration, int statusCode) {
        this.kind = kind;
        this.category = category;
        this.result = result;
        this.duration = duration;
        this.statusCode = statusCode;
    }
}
