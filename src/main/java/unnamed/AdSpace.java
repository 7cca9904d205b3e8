/*
 * Ad placements, each tied to a style kind and a priority that sets their order.
 */
package unnamed;

import java.util.Comparator;

public enum AdSpace {
    PREMIUM(0, AdStyleKind.PREMIUM),
    MAIN_FEED(1, AdStyleKind.MAIN_FEED),
    OTHER_FEED(2, AdStyleKind.OTHER_FEED),
    READER_MODE_TOP(3, AdStyleKind.READER_MODE_TOP),
    READER_MODE_BOTTOM(4, AdStyleKind.READER_MODE_BOTTOM),
    INTERSTITIAL(5, AdStyleKind.INTERSTITIAL),
    VIDEO_DETAIL_FEED(6, AdStyleKind.VIDEO_DETAIL_FEED);
    public final AdStyleKind adType;
    /**
     * The constant's own name; fromName matches against it.
     */
    public final String spaceName=name();
    private final int priority;

    AdSpace(int i, AdStyleKind adType) {
        priority=i;
        this.adType=adType;
    }

    public static AdSpace fromName(String name) {
        AdSpace[] values=values();
        for (AdSpace obj:values){
            // Matches the constant name ignoring case; an unknown name returns null, and a null
            // name throws.
            if (name.compareToIgnoreCase(obj.spaceName)==0) return obj;
        }
        return null;
    }

    public static Comparator<AdSpace> priorityComparator() {
        // Orders by the constructor number, so PREMIUM (0) comes first and VIDEO_DETAIL_FEED (6)
        // last.
        return (spaceA, spaceB) -> Integer.compare(spaceA.priority, spaceB.priority);
    }
}
