package unnamed;

/**
 * The identities of a stats report, all strings (see SessionInfoFiller.fillReport):
 * 0 advertising id, 2 hashed Android id, 3 AppsFlyer id, 4 hashed cookie client key,
 * 5 hashed device id, 6 hashed legacy uuid, 7 news account id, 8 user id, 9 device mark,
 * 11 profile id, 12 installation id, 13 device id of the engagement SDK.
 */
public final class TextMessage extends ProtoMessage {
    private static final int FIELD_COUNT = 14;
    private static int typeHash = "TextMessage".hashCode();

    public TextMessage() {
        super(1);
        for (int i = 0; i < FIELD_COUNT; i++) {
            setCachedField(i, 0, false, null);
        }
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    /** Values set here win over the other's; fields unset here take the other's value. */
    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        TextMessage second = (TextMessage) first;
        for (int i = 0; i < FIELD_COUNT; i++) {
            String value = mergeEither(second.getField(i), getField(i));
            if (value != null) {
                setObject(i, 1, value);
            }
        }
        return this;
    }

    public final void setStringField(int field, String value) {
        setObject(field, 1, value);
    }
}
