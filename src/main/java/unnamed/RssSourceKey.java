package unnamed;

/**
 * Identifies a news source edition by its region and language codes; equal keys have equal
 * codes.
 */
public final class RssSourceKey {
    public final String region;
    public final String language;

    public RssSourceKey(String region, String language) {
        this.region = region;
        this.language = language;
    }

    public RssSourceKey(RssSourceKey other) {
        this(other.region, other.language);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RssSourceKey)) {
            return false;
        }
        RssSourceKey other = (RssSourceKey) obj;
        return region.equals(other.region) && language.equals(other.language);
    }

    @Override
    public int hashCode() {
        return region.hashCode() * 31 + language.hashCode();
    }

    @Override
    public String toString() {
        return region + ":" + language;
    }
}
