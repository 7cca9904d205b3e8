package unnamed;

/**
 * Base of every item that a news feed lists: news articles and other content items.
 */
public abstract class Article {
}
