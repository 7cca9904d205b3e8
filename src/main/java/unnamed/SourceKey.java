/*
 * Wraps a new RssSourceKey built from the given one, so buttons can be tagged and compared by key
 * value; equals and hashCode delegate to it.
 */
package unnamed;

final class SourceKey {
    public final RssSourceKey key;

    public SourceKey(RssSourceKey rskey) {
        key = new RssSourceKey(rskey);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof SourceKey && ((SourceKey) obj).key.equals(key)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return key.hashCode();
    }
}
