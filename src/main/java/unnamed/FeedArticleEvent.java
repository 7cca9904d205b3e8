package unnamed;

/**
 * Value object that carries a String.
 */
public class FeedArticleEvent {

    public final String value;

    /**
     * Package-private so only subclasses and classes in this package create instances.
     */
    FeedArticleEvent(String value) {
        this.value = value;
    }
}
