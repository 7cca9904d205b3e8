/*
 * Remembers, per ad object, which slot bits it has already been marked for, so each bit is granted
 * once per ad; tryMark returns true only when at least one bit is new.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class AdShowTracker {
    /**
     * Keys hold their ads weakly; values are bit masks of slots.
     */
    private final HashMap<WeakAdKey, Integer> counts = new HashMap<>(250);

    public final boolean tryMark(FeedItemBase ad, int slot) {
        WeakAdKey key = new WeakAdKey(ad);
        Integer mask = this.counts.get(key);
        if (mask == null) {
            // Pruning runs only when a new key arrives and the map already holds 250 or more
            // entries. Entries for live ads are kept, so the map can grow past 250.
            if (this.counts.size() >= 250) {
                // Drop entries whose ads have already been collected
                Iterator<WeakAdKey> iterator = this.counts.keySet().iterator();

                while(iterator.hasNext()) {
                    WeakAdKey existingKey = iterator.next();
                    if (existingKey.adRef.get() == null) {
                        iterator.remove();
                    }
                }
            }

            this.counts.put(key, slot);
            return true;
        } else {
            int currentMask = mask;
            // Example: mask 0b01 with slot 0b10 stores 0b11 and returns true; marking 0b10 again
            // returns false.
            if ((currentMask & slot) == 0) {
                this.counts.put(key, currentMask | slot);
                return true;
            } else {
                return false;
            }
        }
    }
}
