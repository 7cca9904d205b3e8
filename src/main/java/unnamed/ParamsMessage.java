/*
 * Nine-field message filled either by setters, each bound to one fixed index, or by mergeFrom from
 * another ParamsMessage. Object setters write null with flag 0, and primitive setters always write
 * flag 1. mergeFrom walks indices 0 to 8 in order, choosing mergeValue, mergeLong, mergeInteger or
 * mergeMessage by the field's kind. It overwrites a field only when the helper returns non-null.
 */
package unnamed;

/**
 * Nine fields of mixed kinds: 0 String, 1 Boolean, 2 Long, 3 StatsCompressionMode, 4 nested OptionsMessage, 5
 * StatusCode, 6 Integer, 7 TargetRef, 8 Stage.
 */
public final class ParamsMessage extends ProtoMessage {
    private static int typeHash = -1427596274;

    public ParamsMessage() {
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
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast throws ClassCastException when other is not a ParamsMessage.
        ParamsMessage o = (ParamsMessage) other;
        String r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, r0 == null ? 0 : 1, r0);
        Boolean r1 = this.mergeValue(o.getField(1), this.getField(1));
        if (r1 != null) this.setObject(1, 1, r1);
        Long r2 = this.mergeLong((Long) o.getField(2), (Long) this.getField(2));
        if (r2 != null) this.setObject(2, 1, r2);
        StatsCompressionMode r3 = this.mergeValue(o.getField(3), this.getField(3));
        if (r3 != null) this.setObject(3, r3 == null ? 0 : 1, r3);
        // The nested OptionsMessage goes through mergeMessage, which is typed on ProtoMessage, so
        // both sides are widened and the result is cast back.
        OptionsMessage r4 = (OptionsMessage) this.mergeMessage((ProtoMessage) o.getField(4), (ProtoMessage) this.getField(4));
        if (r4 != null) this.setObject(4, r4 == null ? 0 : 1, r4);
        StatusCode r5 = this.mergeValue(o.getField(5), this.getField(5));
        if (r5 != null) this.setObject(5, r5 == null ? 0 : 1, r5);
        // Index 6 is the only Integer field in this class, so only it uses mergeInteger here and
        // setInt in setCount.
        Integer r6 = this.mergeInteger((Integer) o.getField(6), (Integer) this.getField(6));
        if (r6 != null) this.setObject(6, 1, r6);
        TargetRef r7 = this.mergeValue(o.getField(7), this.getField(7));
        if (r7 != null) this.setObject(7, r7 == null ? 0 : 1, r7);
        Stage r8 = this.mergeValue(o.getField(8), this.getField(8));
        if (r8 != null) this.setObject(8, r8 == null ? 0 : 1, r8);
        return this;
    }

    public void setCount(int value) {
        // The value is written with setInt at index 6, which matches the Integer cast in
        // mergeFrom.
        this.setInt(6, 1, value);
    }

    public void setTimestamp(long value) {
        // Index 2 holds a Long, so this setter and the mergeLong step agree on its type.
        this.setLong(2, 1, value);
    }

    public void setSlot3(StatsCompressionMode v) {
        this.setObject(3, v == null ? 0 : 1, v);
    }

    public void setSlot8(Stage v) {
        this.setObject(8, v == null ? 0 : 1, v);
    }

    public void setSlot4(OptionsMessage v) {
        // A null nested message is written with flag 0.
        this.setObject(4, v == null ? 0 : 1, v);
    }

    public void setSlot5(StatusCode v) {
        this.setObject(5, v == null ? 0 : 1, v);
    }

    public void setSlot7(TargetRef v) {
        this.setObject(7, v == null ? 0 : 1, v);
    }

    public void setName(String v) {
        this.setObject(0, v == null ? 0 : 1, v);
    }

    public void setEnabled(boolean v) {
        // The argument is primitive, so the flag is always 1.
        this.setBool(1, 1, v);
    }
}
