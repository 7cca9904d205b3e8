/*
 * Builds card presenters for feed sources. canHandle accepts only FeedSource2. createPresenter
 * asks the factory for a feed keyed by the wrapped feed type and the style given at construction,
 * capped at maxItems.
 */
package unnamed;

public class ProviderViewFactory extends CardPresenterBase {

    private final CardStyle provider;

    public ProviderViewFactory(CardStyle provider) {
		this.provider = provider;
	}

	@Override
    public final StartPageSource createPresenter(ContentSource source, ProviderFactory factory, CardHolder views, int maxItems) {
        // The cast needs a source that passed canHandle; any other ContentSource type throws
        // ClassCastException.
        return createAdapterPresenter(factory, factory.imbFeed(new FeedTypeKey(((FeedSource2) source).wrapped), this.provider), maxItems);
    }

	@Override
	public boolean canHandle(ContentSource itemSource) {
		return itemSource instanceof FeedSource2;
	}
}
