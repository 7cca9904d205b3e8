/*
 * Base type for content sources whose identity depends on their id alone.
 */
package unnamed;

public abstract class ContentSource {
    @Override
    public boolean equals(Object o) {
        // Both equality and hashCode use only getId, so two sources with the same id but different
        // titles count as equal, and getId must not return null.
        return o instanceof ContentSource && getId().equals(((ContentSource) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public abstract String getTitle();

    public abstract String getId();

    public abstract boolean isSelectable();
}
