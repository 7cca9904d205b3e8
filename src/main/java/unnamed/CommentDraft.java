package unnamed;

/**
 * An unsent reply: article title, normalized url and the user being replied to. As the reply
 * target of the comment editor, title holds the id of the comment answered, url the id of the
 * reply within it, and user its author.
 */
public final class CommentDraft {
    public final String title;
    public final String url;
    public final User user;

    private CommentDraft(String title, String url, User draft) {
        this.title = title;
        this.url = url;
        this.user = draft;
    }

    public CommentDraft(String title, String url, User draft, byte b) {
        this(title, url, draft);
    }
}
