package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the loaded ads a feed gives up when it holds more than it may: the newest ads stay, the
 * older ones beyond the limit are returned (oldest first) to be turned back into placeholders.
 */
final class ItemSorter {
    private ItemSorter() {
    }

    static <T extends AdAdapterItem> List<T> trimToLimit(List<T> ads, int limit) {
        if (ads.size() <= limit) {
            return new ArrayList<>();
        }
        List<T> byAge = new ArrayList<>(ads);
        Collections.sort(byAge, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return Long.compare(a.creationTime, b.creationTime);
            }
        });
        return new ArrayList<>(byAge.subList(0, byAge.size() - limit));
    }
}
