/*
 * mergeFrom folds another record in slot by slot and writes back only non-null results. It uses
 * mergeLong for the long slots, mergeLists for the list, and mergeValue for the enums, the name
 * and the boolean. Each setter writes a single slot, and getTags gives a read-only view of the
 * list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Message with eight slots. Slot 0 holds a RateFlowAction, slots 1, 2 and 6 longs, slot 3 a string list,
 * slot 4 a name, slot 5 a RateThanksSavingsKind and slot 7 a boolean.
 */
public final class RateResultRecord extends ProtoMessage {
    private static int layoutId = -199380502;

    public RateResultRecord() {
        super(-1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, (Object) null);
        setCachedField(2, 0, false, (Object) null);
        setCachedField(3, 0, false, (Object) null);
        setCachedField(4, 0, false, (Object) null);
        setCachedField(5, 0, false, (Object) null);
        setCachedField(6, 0, false, (Object) null);
        setCachedField(7, 0, false, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage_) {
        RateResultRecord other = (RateResultRecord) protoMessage_;
        RateFlowAction level = this.mergeValue(other.getField(0), this.getField(0));
        if (level != null) {
            this.setObject(0, level == null ? 0 : 1, level);
        }

        Long value1 = this.mergeLong((Long) other.getField(1), (Long) this.getField(1));
        if (value1 != null) {
            this.setObject(1, 1, value1);
        }

        Long value2 = this.mergeLong((Long) other.getField(2), (Long) this.getField(2));
        if (value2 != null) {
            this.setObject(2, 1, value2);
        }

        // The list slot is the only one merged through mergeLists.
        List l = this.mergeLists((List) other.getField(3), (List) this.getField(3));
        if (l != null) {
            this.setObject(3, l == null ? 0 : 1, l);
        }

        String str = this.mergeValue(other.getField(4), this.getField(4));
        if (str != null) {
            this.setObject(4, str == null ? 0 : 1, str);
        }

        RateThanksSavingsKind kind = this.mergeValue(other.getField(5), this.getField(5));
        if (kind != null) {
            this.setObject(5, kind == null ? 0 : 1, kind);
        }

        Long value6 = this.mergeLong((Long) other.getField(6), (Long) this.getField(6));
        if (value6 != null) {
            this.setObject(6, 1, value6);
        }

        // The boolean is stored with a fixed flag of 1, as the long slots are.
        Boolean v = this.mergeValue(other.getField(7), this.getField(7));
        if (v != null) {
            this.setObject(7, 1, v);
        }

        return this;
    }

    /**
     * Writes a long into whichever slot id names, with flag 1. Nothing here checks that id is one
     * of the long slots 1, 2 or 6.
     */
    public final void setLongValue(int id, long value) {
        this.setObject(id, 1, value);
    }

    /**
     * Null stores null with flag 0; any constant stores flag 1. setKind and setName follow the
     * same rule for slots 5 and 4.
     */
    public final void setLevel(RateFlowAction value) {
        this.setObject(0, value == null ? 0 : 1, value);
    }

    public final void setKind(RateThanksSavingsKind value) {
        this.setObject(5, value == null ? 0 : 1, value);
    }

    public final void setName(String value) {
        this.setObject(4, value == null ? 0 : 1, value);
    }

    /**
     * Puts the given list into slot 3, the slot that getTags reads; null stores flag 0.
     */
    public final void toJsonArray(List<String> value) {
        this.setObject(3, value == null ? 0 : 1, value);
    }

    /**
     * A primitive cannot be null, so the flag is always 1.
     */
    public final void setEnabled(boolean value) {
        this.setObject(7, 1, value);
    }

    /**
     * Returns null, not an empty list, when slot 3 is empty. Otherwise it returns an unmodifiable
     * view: its mutators throw UnsupportedOperationException, and it shows later changes to the
     * stored list.
     */
    public final List<String> getTags() {
        List<String> list = (List) this.getField(3);
        return list != null ? Collections.unmodifiableList(list) : null;
    }
}
