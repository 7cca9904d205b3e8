/*
 * Orders feed items by ad slot with the highest first, then by expiry time with the earliest
 * first.
 */
package unnamed;

import java.util.Comparator;

final class LoaderOrderComparator implements Comparator {
    private LoaderOrderComparator() {

    }

    LoaderOrderComparator(byte b) {
        this();
    }

    @Override
    public final int compare(Object o, Object o1) {
        FeedItemBase feedItemBase = (FeedItemBase) o;
        FeedItemBase feedItemBase2 = (FeedItemBase) o1;
        // The arguments are swapped to get descending slot order. Equal slots fall back to
        // ascending expiry, so expiries 100 and 200 compare as -1.
        int compareTo = feedItemBase2.adSlot.compareTo(feedItemBase.adSlot);
        if (compareTo == 0) {
            long expiryTime = feedItemBase.getExpiryTime();
            long expiryTime2 = feedItemBase2.getExpiryTime();
            if (expiryTime < expiryTime2) {
                compareTo = -1;
            } else if (expiryTime == expiryTime2) {
                compareTo = 0;
            } else {
                compareTo = 1;
            }
        }
        return compareTo;
    }
}
