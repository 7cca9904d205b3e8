package unnamed;

/** Posted when the user takes one of the counted browser actions. */
public final class BrowserActionEvent {
    public final Action action;

    public BrowserActionEvent(Action action) {
        this.action = action;
    }

    public enum Action {
        OPEN_PRELOAD, PRELOAD_CANCELED, PRELOAD_CONTINUED, PRELOAD_MAYBE_SUCCESSFUL, MEDIA_LIST,
        SHOW_INFO_BAR, INFO_ALLOW_BUTTON, VIEW_DOWNLOAD, OPEN_ARTICLE_PAGE, NEW_ARTICLE_PAGE,
        REDIRECT_TO_ARTICLE, SET_ONLINE_ARTICLE_MODE, SHARE, NEWS_ARTICLE_REWRITTEN,
        NEWS_ARTICLE_REAPPLIED, NEWS_ARTICLE_OBSERVED, NEWS_PARAGRAPH_REWRITTEN,
        NEWS_PARAGRAPH_REAPPLIED, NEWS_PARAGRAPH_OBSERVED
    }
}
