/*
 * Usage counter for one id, holding an activation count and a last activation time in atomic
 * fields. Equality and hash use only the id, so two records with the same id match whatever their
 * counts.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

final class UsageRecord {
    final String id;
    final AtomicInteger activatedCount;
    final AtomicLong lastActivatedTime;

    UsageRecord(String id) {
        activatedCount = new AtomicInteger();
        // -1 marks a time that was never set; UsageSaveTask uses the same default when a stored
        // entry has no time.
        lastActivatedTime = new AtomicLong(-1);
        this.id = id;
    }

    UsageRecord(String id, int activatedCount, long lastActivatedTime) {
        this.activatedCount = new AtomicInteger();
        this.lastActivatedTime = new AtomicLong(-1);
        this.id = id;
        this.activatedCount.set(activatedCount);
        this.lastActivatedTime.set(lastActivatedTime);
    }

    final void setLastActivated(long time) {
        lastActivatedTime.set(time);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this ||
                obj instanceof UsageRecord && id.equals(((UsageRecord) obj).id);
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }
}
