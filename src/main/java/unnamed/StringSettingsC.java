/*
 * Holds two string slots, 0 and 1, kept by ProtoMessage's slot methods. Construction leaves both
 * empty, setField writes one slot, and mergeFrom combines another StringSettingsC into this
 * instance.
 */
package unnamed;

public final class StringSettingsC extends ProtoMessage {
    private static int typeId = 1032247760;
    public StringSettingsC() {
        super(-1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        String obj;
        StringSettingsC stringSettings = (StringSettingsC) protoMessage;
        // Slots are merged separately, and a null merge result leaves that slot as it was.
        String mergeMessage = mergeMessage(stringSettings.getField(0), getField(0));
        if (mergeMessage != null) {
            setObject(0, mergeMessage == null ? 0 : 1, mergeMessage);
        }
        obj = mergeMessage(stringSettings.getField(1), getField(1));
        if (obj != null) {
            setObject(1, obj == null ? 0 : 1, obj);
        }
        return this;
    }

    public final void setField(int i, String str) {
        // For index 0 or 1, a null string gives setObject a 0 flag and any other string gives 1;
        // indexes past 1 always get 1.
        switch (i) {
            case 0:
                setObject(i, str == null ? 0 : 1, str);
                break;
            case 1:
                setObject(i, str == null ? 0 : 1, str);
                break;
            default:
                setObject(i, 1, str);
                break;
        }
    }
}
