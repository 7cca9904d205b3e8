/*
 * Immutable record of a news source, a string key and an enabled flag.
 */
package unnamed;

public class NewsSourceChange {
    public final NewsSource2 source;
    public final String key;
    public final boolean enabled;

    public NewsSourceChange(NewsSource2 source, String key, boolean enabled) {
        this.source = source;
        this.key = key;
        this.enabled = enabled;
    }
}
