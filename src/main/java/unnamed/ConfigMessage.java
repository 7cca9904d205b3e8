/*
 * Message of 27 fields, indices 0 to 26, of mixed kinds: Booleans, Longs, Strings, a list of
 * strings, a nested Record2 and several enum-like values. The constructor calls setCachedField for
 * each index with the same 0, false, null arguments. Typed setters then write single fields, and
 * mergeFrom folds another ConfigMessage into this one index by index. Writes pass a presence flag
 * as the second argument: 1 for a stored value, and 0 when one of the null-aware setters is given
 * null.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    /**
     * Identifier that getTypeId reports for every ConfigMessage instance.
     */
    private static int typeHash = -369313938;

    public ConfigMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
        this.setCachedField(6, 0, false, null);
        this.setCachedField(7, 0, false, null);
        this.setCachedField(8, 0, false, null);
        this.setCachedField(9, 0, false, null);
        this.setCachedField(10, 0, false, null);
        this.setCachedField(11, 0, false, null);
        this.setCachedField(12, 0, false, null);
        this.setCachedField(13, 0, false, null);
        this.setCachedField(14, 0, false, null);
        this.setCachedField(15, 0, false, null);
        this.setCachedField(16, 0, false, null);
        this.setCachedField(17, 0, false, null);
        this.setCachedField(18, 0, false, null);
        this.setCachedField(19, 0, false, null);
        this.setCachedField(20, 0, false, null);
        this.setCachedField(21, 0, false, null);
        this.setCachedField(22, 0, false, null);
        this.setCachedField(23, 0, false, null);
        this.setCachedField(24, 0, false, null);
        this.setCachedField(25, 0, false, null);
        this.setCachedField(26, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast throws ClassCastException when other is a different message type, so a merge
        // only works between two ConfigMessages.
        ConfigMessage o = (ConfigMessage) other;
        // Each step hands the other message's value first and this message's value second to a
        // merge helper, then writes back only a non-null result, so a null result leaves this
        // field as it was. Booleans, Strings and enum-like values use mergeValue, Longs use
        // mergeLong, the list uses mergeLists and the nested Record2 uses mergeMessage.
        Boolean r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        Long r1 = this.mergeLong((Long) o.getField(1), (Long) this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        String r2 = this.mergeValue(o.getField(2), this.getField(2));
        if (r2 != null) this.setObject(2, r2 == null ? 0 : 1, r2);
        String r3 = this.mergeValue(o.getField(3), this.getField(3));
        if (r3 != null) this.setObject(3, r3 == null ? 0 : 1, r3);
        String r4 = this.mergeValue(o.getField(4), this.getField(4));
        if (r4 != null) this.setObject(4, r4 == null ? 0 : 1, r4);
        ConfigSlot5Enum r5 = this.mergeValue(o.getField(5), this.getField(5));
        if (r5 != null) this.setObject(5, r5 == null ? 0 : 1, r5);
        Long r6 = this.mergeLong((Long) o.getField(6), (Long) this.getField(6));
        if (r6 != null) this.setObject(6, 1, r6);
        Long r7 = this.mergeLong((Long) o.getField(7), (Long) this.getField(7));
        if (r7 != null) this.setObject(7, 1, r7);
        // mergeMessage is typed on ProtoMessage, so both inputs are widened and the result is cast
        // back to Record2.
        Record2 r8 = (Record2) this.mergeMessage((ProtoMessage) o.getField(8), (ProtoMessage) this.getField(8));
        if (r8 != null) this.setObject(8, r8 == null ? 0 : 1, r8);
        Boolean r9 = this.mergeValue(o.getField(9), this.getField(9));
        if (r9 != null) this.setObject(9, 1, r9);
        // The unchecked casts rely on index 10 holding a List<String>, which is what setLabels
        // stores there.
        java.util.List<String> r10 = this.mergeLists((java.util.List<String>) o.getField(10), (java.util.List<String>) this.getField(10));
        if (r10 != null) this.setObject(10, r10 == null ? 0 : 1, r10);
        Boolean r11 = this.mergeValue(o.getField(11), this.getField(11));
        if (r11 != null) this.setObject(11, 1, r11);
        DownloadRequestStatus r12 = this.mergeValue(o.getField(12), this.getField(12));
        if (r12 != null) this.setObject(12, r12 == null ? 0 : 1, r12);
        String r13 = this.mergeValue(o.getField(13), this.getField(13));
        if (r13 != null) this.setObject(13, r13 == null ? 0 : 1, r13);
        EnumThree r14 = this.mergeValue(o.getField(14), this.getField(14));
        if (r14 != null) this.setObject(14, r14 == null ? 0 : 1, r14);
        Long r15 = this.mergeLong((Long) o.getField(15), (Long) this.getField(15));
        if (r15 != null) this.setObject(15, 1, r15);
        Long r16 = this.mergeLong((Long) o.getField(16), (Long) this.getField(16));
        if (r16 != null) this.setObject(16, 1, r16);
        Long r17 = this.mergeLong((Long) o.getField(17), (Long) this.getField(17));
        if (r17 != null) this.setObject(17, 1, r17);
        Long r18 = this.mergeLong((Long) o.getField(18), (Long) this.getField(18));
        if (r18 != null) this.setObject(18, 1, r18);
        Long r19 = this.mergeLong((Long) o.getField(19), (Long) this.getField(19));
        if (r19 != null) this.setObject(19, 1, r19);
        Flag3 r20 = this.mergeValue(o.getField(20), this.getField(20));
        if (r20 != null) this.setObject(20, r20 == null ? 0 : 1, r20);
        Long r21 = this.mergeLong((Long) o.getField(21), (Long) this.getField(21));
        if (r21 != null) this.setObject(21, 1, r21);
        Boolean r22 = this.mergeValue(o.getField(22), this.getField(22));
        if (r22 != null) this.setObject(22, 1, r22);
        Long r23 = this.mergeLong((Long) o.getField(23), (Long) this.getField(23));
        if (r23 != null) this.setObject(23, 1, r23);
        Boolean r24 = this.mergeValue(o.getField(24), this.getField(24));
        if (r24 != null) this.setObject(24, 1, r24);
        Long r25 = this.mergeLong((Long) o.getField(25), (Long) this.getField(25));
        if (r25 != null) this.setObject(25, 1, r25);
        Boolean r26 = this.mergeValue(o.getField(26), this.getField(26));
        if (r26 != null) this.setObject(26, 1, r26);
        // Returning this lets merges be chained.
        return this;
    }

    /**
     * Any index is accepted with flag 1. The caller must pick an index that mergeFrom casts to
     * Long (1, 6, 7, 15 to 19, 21, 23 or 25), or a later merge will fail on the cast.
     */
    public void setLongValue(int index, long value) {
        this.setLong(index, 1, value);
    }

    public void setString(int index, String value) {
        // Only the String indices 2, 3, 4 and 13 record a null with flag 0. Every other index is
        // written with flag 1, even when the value is null.
        switch (index) {
            case 2:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            case 3:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            case 4:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            case 13:
                this.setObject(index, value != null ? 1 : 0, value);
                break;
            default:
                this.setObject(index, 1, value);
                break;
        }
    }

    public void setFlag(int index, boolean value) {
        // The Boolean indices are 0, 9, 11, 22, 24 and 26. The flag is always 1 because a
        // primitive boolean cannot be null.
        this.setBool(index, 1, value);
    }

    public void setSlot12(DownloadRequestStatus v) {
        this.setObject(12, v == null ? 0 : 1, v);
    }

    public void setSlot8(Record2 v) {
        // This setter always writes flag 1, so a null Record2 is still written with the present
        // flag.
        this.setObject(8, 1, v);
    }

    public void setSlot5(ConfigSlot5Enum v) {
        this.setObject(5, v == null ? 0 : 1, v);
    }

    public void setSlot20(Flag3 v) {
        this.setObject(20, v == null ? 0 : 1, v);
    }

    public void setSlot14(EnumThree v) {
        this.setObject(14, v == null ? 0 : 1, v);
    }

    public void setLabels(java.util.List<String> labels) {
        // A null list is written with flag 0.
        this.setObject(10, labels == null ? 0 : 1, labels);
    }

    public java.util.List<String> getLabels() {
        java.util.List<String> v = (java.util.List<String>) this.getField(10);
        // Callers get an unmodifiable view, so they cannot add or remove elements through it, but
        // later changes to the stored list still show through. The result is null when
        // getField(10) returns null.
        return v != null ? java.util.Collections.unmodifiableList(v) : null;
    }
}
