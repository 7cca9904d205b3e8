/*
 * Accepts loaded ads that are non-null and currently have no event observers.
 */
package unnamed;

final class UnusedAdFilter implements Filter<LoadedAdItem> {
    static final Filter INSTANCE = new UnusedAdFilter();

    private UnusedAdFilter() {
    }

    @Override
    public final boolean test(LoadedAdItem ad) {
        AdapterItem adapterItem = ad;
        return adapterItem != null && adapterItem.events.observers.size() == 0;
    }
}
