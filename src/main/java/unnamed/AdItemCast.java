package unnamed;

/**
 * Casts to AdAdapterItem, returning null for items of any other type.
 */
final class AdItemCast implements Mapper<AdapterItem, AdAdapterItem> {
    static final Mapper INSTANCE = new AdItemCast();

    private AdItemCast() {
    }

    @Override
    public final AdAdapterItem map(AdapterItem item) {
        AdapterItem adapterItem = item;
        return adapterItem instanceof AdAdapterItem ? (AdAdapterItem) adapterItem : null;
    }
}
