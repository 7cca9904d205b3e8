/*
 * Abstract base for news content that holds a key, a label, an optional subtitle and a source. Two
 * items are equal when they have the same concrete class, key and label.
 */
package unnamed;

/**
 * A basic piece of news content.
 */
public abstract class ContentItem extends Article {

    public final FeedSource source;
    public final String key, label, subtitle;

    protected ContentItem(String key, String label, FeedSource source) {
        this.key = key;
        this.label = label;
        this.source = source;
        this.subtitle = null;
    }

    @SuppressWarnings("SameParameterValue")
    protected ContentItem(String key, String label, String subtitle, FeedSource source) {
        this.key = key;
        this.label = label;
        this.source = source;
        this.subtitle = subtitle;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        // The subtitle and the source are ignored. The key and the label must not be null, or this
        // method and hashCode throw.
        if (o == null || o.getClass() != getClass()) return false;
        ContentItem other = (ContentItem) o;
        if (!key.equals(other.key)) return false;
        if (!label.equals(other.label)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Adding the two hashes keeps equal items hashing the same. Swapping the key and the label
        // gives the same sum.
        int result = key.hashCode();
        result += label.hashCode();
        return result;
    }
}
