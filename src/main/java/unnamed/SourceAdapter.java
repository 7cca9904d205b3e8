package unnamed;

/**
 * Adapter source with a single provider: the switchable adapter that owns it gets a freshly built
 * adapter from the provider each time it asks, and the previous one is destroyed on a switch.
 */
public final class SourceAdapter implements AdapterSource {
    private final AdapterProvider provider;
    private SwitchableAdapter owner;

    public SourceAdapter(AdapterProvider provider) {
        this.provider = provider;
    }

    @Override
    public final StartPageSource getAdapter() {
        return provider.getAdapter();
    }

    @Override
    public final void setOwner(SwitchableAdapter owner) {
        this.owner = owner;
    }

    /**
     * Always true: each adapter comes from a new build, so the old one is never reused.
     */
    @Override
    public final boolean hasChanged() {
        return true;
    }

    @Override
    public final void reset() {
    }
}
