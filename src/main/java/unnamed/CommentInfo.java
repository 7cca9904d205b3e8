package unnamed;

/**
 * Mutable description of a page's comment settings. All fields are public and may be null.
 */
public final class CommentInfo {
    public boolean isEnabled;
    public String summary;
    public String title;
    public PageSource source;
    public String url;
}
