package unnamed;

/**
 * Mutable description of a publisher page: its comment settings, where it was opened from (page
 * source and the request, article and entry that led to it, with their tracking ids), the name it
 * is shown under and whether the user follows it. All fields are public and may be null.
 */
public final class CommentInfo {
    public boolean isEnabled;
    public String summary;
    public String title;
    public PageSource source;
    public String url;
    public String name;
    public String requestId;
    public String articleId;
    public String newsEntryId;
    public String infraFeedback;
    public String trackingId;
    public boolean followed;
}
