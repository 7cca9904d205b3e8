/*
 * Holds a name string and a boolean flag. setName passes 0 to setObject for a null name and 1
 * otherwise. setEnabled takes a primitive and always passes 1. mergeFrom combines each slot,
 * passing the other message's value first, and keeps the current value when the merge gives null.
 */
package unnamed;

/**
 * Field indices:
 * 0 Name
 * 1 Enabled
 */
public final class BlacklistedUrlDecision extends ProtoMessage {
    public BlacklistedUrlDecision() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The argument must be a BlacklistedUrlDecision. Both fields go through mergeValue.
        BlacklistedUrlDecision second = (BlacklistedUrlDecision) first;
        String name = mergeValue(second.getField(0), getField(0));
        if (name != null) {
            setObject(0, 1, name);
        }
        // The flag is merged as a boxed Boolean, and a null result leaves slot 1 unchanged.
        Boolean enabled = mergeValue(second.getField(1), getField(1));
        if (enabled != null) {
            setObject(1, 1, enabled);
        }
        return this;
    }

    public final void setEnabled(boolean z) {
        setBool(1, 1, z);
    }

    public final void setName(String str) {
        setObject(0, str == null ? 0 : 1, str);
    }

    private static int typeHash = -94620829;
}
