/*
 * Holds fifteen list slots: indices 0 through 13 hold Long values and index 14 holds
 * CounterMessage values. Each slot has a read-only getter, and most also have a mutable OrCreate
 * getter. There are two kinds of slot: 0, 3, 10, 11, 12 and 13 start as an empty immutable list,
 * are written with -1 and are named in prepareWrite, while the other nine start as null and are
 * written with 1. mergeFrom combines another instance's lists into this one slot by slot, and the
 * OrCreate getters hand a writable list to putList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBundle extends ProtoMessage {
    private static int descriptorHash;

    /**
     * Wraps whatever getField returns in an unmodifiable view, which throws
     * UnsupportedOperationException on any change; a null slot yields null rather than an empty
     * list.
     */
    public final List<Long> getLongs13() {
        List<Long> list = (List<Long>) this.getField(13);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<CounterMessage> getDetails14() {
        List<CounterMessage> list = (List<CounterMessage>) this.getField(14);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * A non-empty list in slot 14 goes to putList as is. An absent or empty slot first gets a new
     * ArrayList stored with 1, which then goes to putList. The value returned is whatever putList
     * returns.
     */
    public final List<CounterMessage> getDetailsOrCreate14() {
        List<CounterMessage> list = (List<CounterMessage>) this.getField(14);
        List<CounterMessage> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(14, list);
        } else {
            ArrayList<CounterMessage> created = new ArrayList<>();
            this.setObject(14, 1, created);
            result = this.putList(14, created);
        }

        return result;
    }

    @Override
    protected final int getTypeId() {
        // Reports the number set in the static block at the bottom of the class.
        return ListBundle.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // Throws ClassCastException when other is not a ListBundle. Each slot is merged by
        // mergeLists, with the other's list first and this one's second, and stored only when the
        // result is non-null.
        ListBundle from = (ListBundle) other;
        List merged = mergeLists((List) from.getField(0), (List) this.getField(0));
        if (merged != null) {
            // Slots 0, 3, 10, 11, 12 and 13 are stored with -1 instead of 1; these are the same
            // six that the constructor fills with an empty list and prepareWrite requires.
            this.setObject(0, -1, merged);
        }

        merged = mergeLists((List) from.getField(1), (List) this.getField(1));
        if (merged != null) {
            // merged is non-null inside this branch, so the flag is 1; the same holds for every
            // other slot below that is written with the ternary.
            this.setObject(1, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(2), (List) this.getField(2));
        if (merged != null) {
            this.setObject(2, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(3), (List) this.getField(3));
        if (merged != null) {
            this.setObject(3, -1, merged);
        }

        merged = mergeLists((List) from.getField(4), (List) this.getField(4));
        if (merged != null) {
            this.setObject(4, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(5), (List) this.getField(5));
        if (merged != null) {
            this.setObject(5, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(6), (List) this.getField(6));
        if (merged != null) {
            this.setObject(6, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(7), (List) this.getField(7));
        if (merged != null) {
            this.setObject(7, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(8), (List) this.getField(8));
        if (merged != null) {
            this.setObject(8, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(9), (List) this.getField(9));
        if (merged != null) {
            this.setObject(9, merged == null ? 0 : 1, merged);
        }

        merged = mergeLists((List) from.getField(10), (List) this.getField(10));
        if (merged != null) {
            this.setObject(10, -1, merged);
        }

        merged = mergeLists((List) from.getField(11), (List) this.getField(11));
        if (merged != null) {
            this.setObject(11, -1, merged);
        }

        merged = mergeLists((List) from.getField(12), (List) this.getField(12));
        if (merged != null) {
            this.setObject(12, -1, merged);
        }

        merged = mergeLists((List) from.getField(13), (List) this.getField(13));
        if (merged != null) {
            this.setObject(13, -1, merged);
        }

        merged = mergeLists((List) from.getField(14), (List) this.getField(14));
        if (merged != null) {
            // Slot 14 holds CounterMessage values but goes through the same mergeLists call as the
            // Long slots.
            this.setObject(14, merged == null ? 0 : 1, merged);
        }

        return this;
    }

    @Override
    protected final void prepareWrite() {
        // Calls requireField for exactly the six slots that start as an empty list and are written
        // with -1; the slots written with 1 are not listed.
        this.requireField(0);
        this.requireField(3);
        this.requireField(10);
        this.requireField(11);
        this.requireField(12);
        this.requireField(13);
    }

    public ListBundle() {
        // Collections.emptyList() is immutable and rejects add, which is why the OrCreate getters
        // below swap an empty list for a new ArrayList before handing it out.
        super(1);
        this.setCachedField(0, -1, false, Collections.emptyList());
        // The other nine slots start with 0 and null instead of a list, and their OrCreate getters
        // store new lists with 1.
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, -1, false, Collections.emptyList());
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
        this.setCachedField(6, 0, false, null);
        this.setCachedField(7, 0, false, null);
        this.setCachedField(8, 0, false, null);
        this.setCachedField(9, 0, false, null);
        this.setCachedField(10, -1, false, Collections.emptyList());
        this.setCachedField(11, -1, false, Collections.emptyList());
        this.setCachedField(12, -1, false, Collections.emptyList());
        this.setCachedField(13, -1, false, Collections.emptyList());
        this.setCachedField(14, 0, false, null);
    }

    /**
     * Gives a read-only view of slot 0; changes must go through getIdsOrCreate0, since the view
     * rejects them.
     */
    public final List<Long> getIds0() {
        List<Long> list = (List<Long>) this.getField(0);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * An empty slot 0 may still be the immutable list the constructor set, so the empty case is
     * routed to a new ArrayList stored with -1 before putList. A non-empty list is handed to
     * putList unchanged.
     */
    public final List<Long> getIdsOrCreate0() {
        List<Long> list = (List<Long>) this.getField(0);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(0, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(0, -1, created);
            result = this.putList(0, created);
        }

        return result;
    }

    /**
     * Within this class, slots 1 and 2 are written only by mergeFrom; these getters read them.
     */
    public final List<Long> getLongs1() {
        List<Long> list = (List<Long>) this.getField(1);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getLongs2() {
        List<Long> list = (List<Long>) this.getField(2);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getLongs3() {
        List<Long> list = (List<Long>) this.getField(3);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Same steps as getIdsOrCreate0; slot 3 is one of the -1 slots, so the new list is stored with
     * -1.
     */
    public final List<Long> getLongsOrCreate3() {
        List<Long> list = (List<Long>) this.getField(3);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(3, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(3, -1, created);
            result = this.putList(3, created);
        }

        return result;
    }

    /**
     * Slot 4 starts as null, so this returns null until a list has been stored there.
     */
    public final List<Long> getLongs4() {
        List<Long> list = (List<Long>) this.getField(4);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * For slots 4 through 9 the new list is stored with 1, matching how mergeFrom writes those
     * slots.
     */
    public final List<Long> getLongsOrCreate4() {
        List<Long> list = (List<Long>) this.getField(4);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(4, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(4, 1, created);
            result = this.putList(4, created);
        }

        return result;
    }

    public final List<Long> getLongs5() {
        List<Long> list = (List<Long>) this.getField(5);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Same steps as getLongsOrCreate4, applied to slot 5 and stored with 1.
     */
    public final List<Long> getLongsOrCreate5() {
        List<Long> list = (List<Long>) this.getField(5);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(5, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(5, 1, created);
            result = this.putList(5, created);
        }

        return result;
    }

    public final List<Long> getLongs6() {
        List<Long> list = (List<Long>) this.getField(6);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getLongsOrCreate6() {
        List<Long> list = (List<Long>) this.getField(6);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(6, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(6, 1, created);
            result = this.putList(6, created);
        }

        return result;
    }

    public final List<Long> getLongs7() {
        List<Long> list = (List<Long>) this.getField(7);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getLongsOrCreate7() {
        List<Long> list = (List<Long>) this.getField(7);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(7, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(7, 1, created);
            result = this.putList(7, created);
        }

        return result;
    }

    public final List<Long> getLongs8() {
        List<Long> list = (List<Long>) this.getField(8);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Same steps as getLongsOrCreate4 for slot 8: an empty or null slot is replaced by a new
     * ArrayList stored with 1.
     */
    public final List<Long> getLongsOrCreate8() {
        List<Long> list = (List<Long>) this.getField(8);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(8, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(8, 1, created);
            result = this.putList(8, created);
        }

        return result;
    }

    public final List<Long> getLongs9() {
        List<Long> list = (List<Long>) this.getField(9);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    public final List<Long> getLongsOrCreate9() {
        List<Long> list = (List<Long>) this.getField(9);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(9, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(9, 1, created);
            result = this.putList(9, created);
        }

        return result;
    }

    public final List<Long> getLongs10() {
        List<Long> list = (List<Long>) this.getField(10);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Slot 10 starts as an empty list and is required by prepareWrite, so the created list is
     * stored with -1, as in mergeFrom.
     */
    public final List<Long> getLongsOrCreate10() {
        List<Long> list = (List<Long>) this.getField(10);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(10, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(10, -1, created);
            result = this.putList(10, created);
        }

        return result;
    }

    public final List<Long> getLongs11() {
        List<Long> list = (List<Long>) this.getField(11);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Slot 11 follows the same -1 rule as slot 10.
     */
    public final List<Long> getLongsOrCreate11() {
        List<Long> list = (List<Long>) this.getField(11);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(11, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(11, -1, created);
            result = this.putList(11, created);
        }

        return result;
    }

    public final List<Long> getLongs12() {
        List<Long> list = (List<Long>) this.getField(12);
        return list != null ? Collections.unmodifiableList(list) : null;
    }

    /**
     * Slot 12 also uses -1, keeping it in step with the constructor, mergeFrom and prepareWrite.
     */
    public final List<Long> getLongsOrCreate12() {
        List<Long> list = (List<Long>) this.getField(12);
        List<Long> result;
        if (list != null && !list.isEmpty()) {
            result = this.putList(12, list);
        } else {
            ArrayList<Long> created = new ArrayList<>();
            this.setObject(12, -1, created);
            result = this.putList(12, created);
        }

        return result;
    }

    static {
        // This is the value getTypeId returns for every ListBundle.
        ListBundle.descriptorHash = -27835355;
    }
}
