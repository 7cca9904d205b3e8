package unnamed;

/**
 * An unsent reply: article title, normalized url and the user being replied to.
 */
public final class CommentDraft {
    public final String title;
    public final String url;
    public final User draft;

    private CommentDraft(String title, String url, User draft) {
        this.title = title;
        this.url = url;
        this.draft = draft;
    }

    public CommentDraft(String title, String url, User draft, byte b) {
        this(title, url, draft);
    }
}
