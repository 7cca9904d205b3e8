/*
 * News sources, each with a fixed integer code.
 */
package unnamed;

public enum NewsSource2 {
    None(0),
    Discover(1),
    NewsFeed(2);

    public final int code;

    NewsSource2(int code) {
        this.code = code;
    }

    /**
     * Linear search by code; an unknown code such as 7 returns null.
     */
    public static NewsSource2 fromCode(int code) {
        for (NewsSource2 source : values()) {
            if (code == source.code) {
                return source;
            }
        }
        return null;
    }
}
