package unnamed;

/**
 * Posted when reader mode is turned on or off for a news article, with the article's id.
 */
public final class ItemSavedEvent {
    public final String articleId;
    public final boolean enabled;

    public ItemSavedEvent(String articleId, boolean enabled) {
        this.articleId = articleId;
        this.enabled = enabled;
    }
}
