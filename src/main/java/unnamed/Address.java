/*
 * Holds a three-string address: street, city and zip. copyTo writes each non-null slot of this
 * instance into the given Address and returns that Address, leaving the target's other slots
 * untouched. mergeFrom combines each slot with mergeEither, passing the other message's value
 * first, and writes back only results that are not null.
 */
package unnamed;

/**
 * Field indices:
 * 0 Street
 * 1 City
 * 2 Zip
 */
public final class Address extends ProtoMessage {
    public Address() {
        super(1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    public final Address copyTo(Address other) {
        if (getField(0) != null) {
            other.setObject(0, 1, (String) getField(0));
        }
        if (getField(1) != null) {
            other.setObject(1, 1, (String) getField(1));
        }
        if (getField(2) != null) {
            other.setObject(2, 1, (String) getField(2));
        }
        return other;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        Address second = (Address) first;
        String street = mergeEither(second.getField(0), getField(0));
        if (street != null) {
            setObject(0, street == null ? 0 : 1, street);
        }
        String city = mergeEither(second.getField(1), getField(1));
        if (city != null) {
            setObject(1, city == null ? 0 : 1, city);
        }
        String zip = mergeEither(second.getField(2), getField(2));
        if (zip != null) {
            setObject(2, zip == null ? 0 : 1, zip);
        }
        return this;
    }

    /**
     * Every index reaches the default branch, so each write passes 1, even for null. The index is
     * not range-checked here.
     */
    public final void setField(int k, String str) {
        switch (k) {
            default:
                setObject(k, 1, str);
        }
    }

    private static int typeHash = 755988224;
}
