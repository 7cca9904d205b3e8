/*
 * A named feed kind whose predicates are read from the name. Two built-in fake types mark
 * placeholders, and equality depends on the name alone.
 */
package unnamed;

public class FeedType {
    public final String name;
    public final String extra;
    public final boolean enabled;
    
    /**
     * Counts as both main and fake, so a FeedSource on this type keeps the bare id and reports
     * enabled.
     */
    static final FeedType FAKE_MAIN = new FeedType("_fake_main_", "", true) {
        @Override
        public final boolean isMainFeed() {
            return true;
        }

        @Override
        public final boolean isFake() {
            return true;
        }
    };

    /**
     * Fake but not main, so sources on this type keep the bare id yet report disabled.
     */
    static final FeedType FAKE_CACHE = new FeedType("_fake_cache_", "", true) {
        @Override
        public final boolean isFake() {
            return true;
        }
    };

    public FeedType(String name, String extra, boolean enabled) {
        this.name = name;
        this.extra = extra;
        this.enabled = enabled;
    }

    public boolean isMainFeed() {
        return false;
    }

    public boolean isFake() {
        return false;
    }

    public final boolean isCityFeed() {
        return this.name.startsWith("city_");
    }
    
    /**
     * The same prefix test as isCityFeed, applied to a bare name string.
     */
    public static boolean isCityName(String name) {
        return name.startsWith("city_");
    }

    public final boolean isVideo() {
        return this.name.equals("video");
    }

    public final boolean isClip() {
        return this.name.startsWith("clip_");
    }

    @Override
    public boolean equals(Object other) {
        // Only names are compared, so extra and enabled are ignored and a fake type equals any
        // type of the same name.
        if (!(other instanceof FeedType)) {
            return false;
        }
        return this.name.equals(((FeedType) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
