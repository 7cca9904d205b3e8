/*
 * Supplies a fresh search results controller, wrapped in a switchable adapter, on every getAdapter
 * call.
 */
package unnamed;

final class ContentChainSupplier implements AdapterProvider
{
    final FeedChainFactory outer;
    final ObservableChain contentSource;
    final ProviderFactory providerFactory;

    ContentChainSupplier(FeedChainFactory feedChainFactory, ObservableChain observableSource,
                         ProviderFactory nothing)
    {
        outer = feedChainFactory;
        contentSource = observableSource;
        providerFactory = nothing;
    }

    @Override
    public final StartPageSource getAdapter()
    {
        FeedChainFactory feedChainFactory = outer;
        ObservableChain observableSource = contentSource;
        ProviderFactory providerFactory = this.providerFactory;
        // Combines the provider factory and the shared chain held here with the factory's
        // dispatcher and card style.
        SearchResultsController presenter =
                new SearchResultsController(providerFactory, observableSource, feedChainFactory.dispatcher, feedChainFactory.source);
        return new SwitchableAdapter(presenter);
    }
}
