package unnamed;

/**
 * Card actions where dismiss posts an RssArticleClickedEvent and showPromo does nothing.
 */
public final class ResultActions implements FeedCardActions {
    public boolean active;
    public int shown;
    public int clicked;

    public final void showPromo() {}

    public final void dismiss() {
        EventBus.post(new RssArticleClickedEvent());
    }
}
