/*
 * Serves as the value type of Registry's maps and message slots. mergeFrom folds another Samples
 * into this one: the long and counter slots go through mergeLong and the two lists through
 * mergeLists. increment and clearField both add to a counter through incrementLong. The list
 * accessors give either a read-only view or a mutable one that creates the list when it is missing
 * or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Four long slots (0 to 3), two Long list slots (4 and 5) and six counters (6 to 11).
 */
public final class Samples extends ProtoMessage {
    private static int layoutId = -323065076;

    public Samples() {
        super(-1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, (Object) null);
        setCachedField(2, 0, false, (Object) null);
        setCachedField(3, 0, false, (Object) null);
        setCachedField(4, 0, false, (Object) null);
        setCachedField(5, 0, false, (Object) null);
        // The loop registers slots 6 to 11 inclusive, six slots, with the same arguments as the
        // calls above.
        for (int i = 6; i <= 11; i++) {
            setCachedField(i, 0, false, (Object) null);
        }
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage value) {
        Samples other = (Samples) value;
        Long value0 = this.mergeLong((Long) other.getField(0), (Long) this.getField(0));
        if (value0 != null) {
            this.setObject(0, 1, value0);
        }

        Long value1 = this.mergeLong((Long) other.getField(1), (Long) this.getField(1));
        if (value1 != null) {
            this.setObject(1, 1, value1);
        }

        Long value2 = this.mergeLong((Long) other.getField(2), (Long) this.getField(2));
        if (value2 != null) {
            this.setObject(2, 1, value2);
        }

        Long value3 = this.mergeLong((Long) other.getField(3), (Long) this.getField(3));
        if (value3 != null) {
            this.setObject(3, 1, value3);
        }

        List list4 = this.mergeLists((List) other.getField(4), (List) this.getField(4));
        if (list4 != null) {
            this.setObject(4, list4 == null ? 0 : 1, list4);
        }

        List list5 = this.mergeLists((List) other.getField(5), (List) this.getField(5));
        if (list5 != null) {
            this.setObject(5, list5 == null ? 0 : 1, list5);
        }

        // Counter slots merge the same way as the longs above; the inclusive bound 11 covers all
        // six of them.
        for (int i = 6; i <= 11; i++) {
            Long counter = this.mergeLong((Long) other.getField(i), (Long) this.getField(i));
            if (counter != null) {
                this.setObject(i, 1, counter);
            }
        }

        return this;
    }

    /** Counts one more in the counter slot (6 to 11); an unset counter starts at 0. */
    public final void increment(int field) {
        this.incrementLong(field);
    }

    /**
     * Does the same as increment: it passes its argument to incrementLong.
     */
    public final void clearField(int byteOffset) {
        this.incrementLong(byteOffset);
    }

    /**
     * Null when slot 4 is unset, otherwise a view that rejects writes.
     */
    public final List<Long> getValues() {
        List<Long> list = (List) this.getField(4);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * When slot 4 is null or empty, a new ArrayList is stored there with flag 1 and wrapped;
     * otherwise the stored list is wrapped. The result is mutable either way, so callers add
     * values through it and not through getValues.
     */
    public final List<Long> getOrCreateValues() {
        Object current = this.getField(4);
        List result;
        if (current == null || ((List) current).isEmpty()) {
            ArrayList created = new ArrayList();
            this.setObject(4, 1, created);
            result = this.mutableView(4, (List) created);
        } else {
            result = this.mutableView(4, (List) current);
        }

        return result;
    }

    public final List<Long> getExtras() {

        List<Long> list = (List) this.getField(5);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Same create-on-empty rule as getOrCreateValues, for slot 5.
     */
    public final List<Long> getOrCreateExtras() {
        Object current = this.getField(5);
        List result;
        if (current == null || ((List) current).isEmpty()) {
            ArrayList created = new ArrayList();
            this.setObject(5, 1, created);
            result = this.mutableView(5, (List) created);
        } else {
            result = this.mutableView(5, (List) current);
        }

        return result;
    }
}
