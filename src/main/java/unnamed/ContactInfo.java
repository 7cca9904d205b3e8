/*
 * Holds four contact strings at indices 0 to 3: address, phone, email and website. copyTo copies
 * each non-null slot into the target and returns it. mergeFrom merges each slot with mergeEither,
 * passing the other message's value first, and writes back only results that are not null.
 * setField writes one slot chosen by index.
 */
package unnamed;

/**
 * Field indices:
 * 0 Address
 * 1 Phone
 * 2 Email
 * 3 Website
 */
public final class ContactInfo extends ProtoMessage {
    public ContactInfo() {
        super(1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    /**
     * Slots that are null here are skipped, so the target keeps its own values for them. For
     * example, copying an instance that has only phone set changes only slot 1 of the target.
     */
    public final ContactInfo copyTo(ContactInfo other) {
        if (getField(0) != null) {
            other.setObject(0, 1, (String) getField(0));
        }
        if (getField(1) != null) {
            other.setObject(1, 1, (String) getField(1));
        }
        if (getField(2) != null) {
            other.setObject(2, 1, (String) getField(2));
        }
        if (getField(3) != null) {
            other.setObject(3, 1, (String) getField(3));
        }
        return other;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The cast is unchecked, so a non-ContactInfo argument throws ClassCastException before
        // any slot changes.
        ContactInfo second = (ContactInfo) first;
        String address = mergeEither(second.getField(0), getField(0));
        if (address != null) {
            setObject(0, address == null ? 0 : 1, address);
        }
        String phone = mergeEither(second.getField(1), getField(1));
        if (phone != null) {
            setObject(1, phone == null ? 0 : 1, phone);
        }
        String email = mergeEither(second.getField(2), getField(2));
        if (email != null) {
            setObject(2, email == null ? 0 : 1, email);
        }
        String website = mergeEither(second.getField(3), getField(3));
        if (website != null) {
            setObject(3, website == null ? 0 : 1, website);
        }
        return this;
    }

    /**
     * Indices 0 to 3 pass 0 to setObject for a null string and 1 otherwise. Any other index falls
     * to the default branch, which always passes 1.
     */
    public final void setField(int k, String str) {
        switch (k) {
            case 0:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 1:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 2:
                setObject(k, str == null ? 0 : 1, str);
                return;
            case 3:
                setObject(k, str == null ? 0 : 1, str);
                return;
            default:
                setObject(k, 1, str);
        }
    }

    private static int typeHash = 782799510;
}
