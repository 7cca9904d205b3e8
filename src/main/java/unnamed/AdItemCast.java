package unnamed;

/**
 * Casts to AdItem2, returning null for items of any other type.
 */
final class AdItemCast implements Mapper<AdapterItem, AdItem2> {
    static final Mapper INSTANCE = new AdItemCast();

    private AdItemCast() {
    }

    @Override
    public final AdItem2 map(AdapterItem item) {
        AdapterItem adapterItem = item;
        return adapterItem instanceof AdItem2 ? (AdItem2) adapterItem : null;
    }
}
