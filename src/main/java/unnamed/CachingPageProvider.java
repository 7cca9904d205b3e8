/*
 * Hands out a view source for whichever source is current, reusing one cached wrapper per
 * cacheable source from the shared cache registry, and returns an empty adapter while no source is
 * set. When the item-change callback supplies a different source, the stored source is replaced
 * and the owner, if set, is told to switch, so its next getAdapter call sees the new source.
 */
package unnamed;

final class CachingPageProvider implements AdapterSource, ItemCallback2 {

    private final ProviderFactory factory;
    /**
     * Created once per provider, so repeated calls with no source return the same empty adapter.
     */
    private final StartPageSource emptyAdapter = new EmptyAdapter();
    private StartPageSource source;
    private SwitchableAdapter owner;

    CachingPageProvider(ProviderFactory factory, StartPageSource delegate) {
        this.factory = factory;
        this.source = delegate;
    }

    @Override
    public StartPageSource getAdapter() {
        StartPageSource result;

        if (source == null) {
            result = emptyAdapter;
        } else {
            StartPageSource current = source;
            CacheRegistry registry = AppContext.getCacheRegistry();

            // Only cacheable sources can be keyed in the registry, so any other non-null source is
            // rejected with an exception instead of being returned unwrapped.
            if (!(current instanceof CacheableSource)) {
                throw new IllegalArgumentException();
            }

            CacheableSource cacheable = (CacheableSource) current;
            // Lookup then put: the first call for a source creates its wrapper, and later calls
            // from any provider sharing the registry get that same instance.
            CachedAdapter cached = registry.cachedAdapters.get(cacheable);

            if (cached == null) {
                cached = new CachedAdapter(cacheable);
                registry.cachedAdapters.put(cacheable, cached);
            }
            result = cached;
        }

        return result;
    }

    @Override
    public void onItemChanged(StartPageSource source) {
        // Compares by reference, so passing the current source again neither replaces it nor asks
        // the owner to switch.
        if (this.source != source) {
            this.source = source;

            if (owner != null) {
                owner.switchSource();
            }
        }
    }

    @Override
    public void setOwner(SwitchableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean hasChanged() {
        return true;
    }

    @Override
    public void reset() {
        // do nothing
    }
}
