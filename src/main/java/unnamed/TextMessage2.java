/*
 * A one-slot message holding a String in slot 0, merged with mergeMessage and written through
 * setText.
 */
package unnamed;

public final class TextMessage2 extends ProtoMessage {
    private static int typeHash = -1580905311;

    public TextMessage2() {
        super(-1);

        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        TextMessage2 _from = ((TextMessage2) _other);
        Object merged0 = mergeMessage(_from.getField(0), getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        return this;
    }

    public final void setText(String v) {
        // A null text passes flag 0 and any other value passes 1.
        setObject(0, (v != null) ? 1 : 0, v);
    }
}
