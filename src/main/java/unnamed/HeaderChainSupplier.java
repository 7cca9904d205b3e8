/*
 * Builds, on each call, a decoration adapter that follows a new observable chain shared with a
 * content chain supplier.
 */
package unnamed;

final class HeaderChainSupplier implements AdapterProvider
{
    final FeedChainFactory outer;

    final ProviderFactory providerFactory;

    HeaderChainSupplier(FeedChainFactory feedChainFactory, ProviderFactory nothing)
    {
        outer = feedChainFactory;
        providerFactory = nothing;
    }

    @Override
    public final StartPageSource getAdapter()
    {
        FeedChainFactory outer2 = outer;
        ProviderFactory startpageConfig = providerFactory;
        ObservableChain observableSource = new ObservableChain((byte) 0);
        ItemDecorationAdapter itemDecorationAdapter =
                ItemDecorationAdapter.create(
                        startpageConfig, new ContentChainSupplier(outer2, observableSource, startpageConfig), observableSource);
        // The adapter is registered on the chain it was built with, so each later onItemChanged on
        // that chain reaches it.
        observableSource.setCallback(itemDecorationAdapter);
        return itemDecorationAdapter;
    }
}
