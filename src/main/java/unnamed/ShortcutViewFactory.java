package unnamed;

/**
 * Builds presenters for ShortcutSource only; createPresenter casts without checking, so canHandle
 * must pass first.
 */
public final class ShortcutViewFactory extends CardPresenterBase {

    @Override
    public final StartPageSource createPresenter(ContentSource source, ProviderFactory factory, FeedLayout views, int maxItems) {
        return createAdapterPresenter(factory, factory.createShortcutStore(new ShortcutKey(((ShortcutSource) source).wrapped)), maxItems);
    }

    @Override
    public final boolean canHandle(ContentSource itemSource) {
        return itemSource instanceof ShortcutSource;
    }
}
