package unnamed;

/**
 * Builds, on first use, the view holder factory of a list with ads in it: the list's own factory
 * (its secondary or its primary one), then the owner's ad factory, small ads in a secondary list
 * and large ones in a primary list.
 */
final class ParamsRequest extends Lazy<CompositeViewHolderFactory> {
    private final AdEventSource owner;
    private final StartPageSource source;
    private final boolean secondary;

    ParamsRequest(AdEventSource owner, StartPageSource source, boolean secondary) {
        this.owner = owner;
        this.source = source;
        this.secondary = secondary;
    }

    @Override
    protected final CompositeViewHolderFactory compute() {
        CompositeViewHolderFactory factory = new CompositeViewHolderFactory();
        factory.addFactory(secondary ? source.getSecondaryFactory() : source.getPrimaryFactory());
        factory.addFactory(secondary ? owner.getImpressions() : owner.getClicks());
        return factory;
    }
}
