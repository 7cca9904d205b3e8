package unnamed;

import java.util.Comparator;

/**
 * Ad placements with a fixed ordering priority, separate from declaration order.
 */
public enum AdPlacement2 {
    PREMIUM(0, Quality.PREMIUM),
    MAIN_FEED(1, Quality.MAIN_FEED),
    OTHER_FEED(2, Quality.OTHER_FEED),
    READER_MODE_TOP(3, Quality.READER_MODE_TOP),
    READER_MODE_BOTTOM(4, Quality.READER_MODE_BOTTOM),
    INTERSTITIAL(5, Quality.INTERSTITIAL),
    VIDEO_DETAIL_FEED(6, Quality.VIDEO_DETAIL_FEED);
    public final Quality adType;
    public final String key=name();
    private final int priority;

    AdPlacement2(int i, Quality adType) {
        priority=i;
        this.adType=adType;
    }

    /**
     * Case-insensitive name match; returns null when none matches.
     */
    public static AdPlacement2 fromName(String name) {
        AdPlacement2[] values=values();
        for (AdPlacement2 obj:values){
            if (name.compareToIgnoreCase(obj.key)==0) return obj;
        }
        return null;
    }

    /**
     * Sorts by priority ascending, so PREMIUM comes first.
     */
    public static Comparator<AdPlacement2> priorityComparator() {
        return (spaceA, spaceB) -> Integer.compare(spaceA.priority, spaceB.priority);
    }
}
