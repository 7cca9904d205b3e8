/*
 * Provides the card's adapter on request by asking the factory to wrap the stored source with
 * false and AdKind.STANDARD; each call wraps again.
 */
package unnamed;

final class DeferredCardProvider implements AdapterProvider {
    private final ProviderFactory factory;
    private final StartPageSource adapter;

    DeferredCardProvider(ProviderFactory factory, StartPageSource adapter) {
        this.factory = factory;
        this.adapter = adapter;
    }

    @Override
    public final StartPageSource getAdapter() {
        return this.factory.wrapAdapter(this.adapter, false, AdKind.STANDARD);
    }
}
