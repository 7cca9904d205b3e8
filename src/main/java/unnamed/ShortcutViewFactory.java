/*
 * Builds card presenters for ShortcutSource items. createPresenter asks the factory for a feed
 * section keyed by the wrapped category, capped at maxItems, and any other source type fails the
 * cast.
 */
package unnamed;

public final class ShortcutViewFactory extends CardPresenterBase {

    @Override
    public final StartPageSource createPresenter(ContentSource source, ProviderFactory factory, CardHolder views, int maxItems) {
        return createAdapterPresenter(factory, factory.feedSection(new CategoryKey(((ShortcutSource) source).wrapped)), maxItems);
    }

    @Override
    public final boolean canHandle(ContentSource itemSource) {
        return itemSource instanceof ShortcutSource;
    }
}
