/*
 * Scores an ad item; AdOriginRegistry treats a negative score as rejection.
 */
package unnamed;

public interface AdScorer {
    int score(FeedItemBase adItem);
}
