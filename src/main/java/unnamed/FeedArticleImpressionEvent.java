/*
 * FeedArticleEvent subclass that carries the given text unchanged.
 */
package unnamed;

public class FeedArticleImpressionEvent extends FeedArticleEvent {

    public FeedArticleImpressionEvent(String text) {
        super(text);
    }
}
