package unnamed;

/**
 * The attribution block of a stats report: field 0 holds the install attribution (media source,
 * campaign, status, site id) as a ContactInfo.
 */
public final class ContactBlock extends ProtoMessage {
    private static int typeHash = "ContactBlock".hashCode();

    public ContactBlock() {
        super(1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        ContactBlock second = (ContactBlock) first;
        ContactInfo info = mergeMessage(second.getField(0), getField(0));
        if (info != null) {
            setObject(0, 1, info);
        }
        return this;
    }

    public final ContactInfo getFirstOrCreate() {
        ContactInfo value = (ContactInfo) getField(0);
        if (value == null) {
            setObject(0, 1, new ContactInfo());
            value = (ContactInfo) getField(0);
        }
        return value;
    }
}
