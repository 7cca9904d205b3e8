/*
 * A message with two slots, a Level in slot 0 and a Boolean in slot 1, built on ProtoMessage's
 * slot storage.
 */
package unnamed;

public final class MixedSettings extends ProtoMessage {
    private static int typeId = 1899346241;

    public MixedSettings() {
        super(-1);
        // Both slots start empty with null values.
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // Throws ClassCastException for any other message type. A slot is overwritten only when
        // mergeMessage returns a non-null result for it.
        MixedSettings msg = (MixedSettings) protoMessage;
        Level level = mergeMessage(msg.getField(0), getField(0));
        if (level != null) {
            setObject(0, level == null ? 0 : 1, level);
        }
        Boolean bool = mergeMessage(msg.getField(1), getField(1));
        if (bool != null) {
            setObject(1, 1, bool);
        }
        return this;
    }

    public final void setLevel(Level obj) {
        setObject(0, obj == null ? 0 : 1, obj);
    }
    public final void setFlag(boolean z) {
        setBool(1, 1, z);
    }
}
