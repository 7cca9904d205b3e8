/*
 * Single-field message whose index 0 holds a Boolean. setEnabled writes it with flag 1, and
 * mergeFrom takes the merged value from another FlagMessage whenever mergeValue returns non-null.
 */
package unnamed;

public final class FlagMessage extends ProtoMessage {
    private static int typeHash = 989546165;

    public FlagMessage() {
        super(-1);
        this.setCachedField(0, 0, false, null);
    }

    @Override
    protected int getTypeId() {
        return typeHash;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoMessage other) {
        FlagMessage o = (FlagMessage) other;
        Boolean r0 = this.mergeValue(o.getField(0), this.getField(0));
        if (r0 != null) this.setObject(0, 1, r0);
        return this;
    }

    public void setEnabled(boolean value) {
        this.setBool(0, 1, value);
    }
}
