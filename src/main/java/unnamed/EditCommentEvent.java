package unnamed;

/**
 * Asks the comment bar to start a reply: the comment answered (title), the reply within it (url),
 * and the author replied to. Empty ids mean a plain comment; the keyboard shows either way.
 */
public class EditCommentEvent {
    public final String title;
    public final String url;
    public final String userId;
    public final String userName;

    public EditCommentEvent(String title, String url, String userId, String userName) {
        this.title = title;
        this.url = url;
        this.userId = userId;
        this.userName = userName;
    }
}
