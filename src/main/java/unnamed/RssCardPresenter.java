/*
 * Presenter for RssCardItem sources. It asks the factory for an RSS section from the card id and
 * its resource ids wrapped in IntArrayKey, then places it under a spacer of the given height.
 * createPresenter assumes canHandle returned true.
 */
package unnamed;

public final class RssCardPresenter extends CardPresenterBase {
    @Override
    public final boolean canHandle(ContentSource source) {
        return source instanceof RssCardItem;
    }

    @Override
    public final StartPageSource createPresenter(ContentSource source, ProviderFactory factory, CardHolder container, int height) {
        RssCardItem card = (RssCardItem)source;
        IntArrayKey idSources = new IntArrayKey(card.resourceIds);
        StartPageSource cardSource = factory.rssSection(card.id, idSources);
        return CardPresenterBase.createAdapterPresenter(factory, cardSource, height);
    }
}
