/*
 * Routes start-page sources to two active-item trackers and to the feed. addChain drives the
 * primary manager and removeChain the secondary one. setChain rebinds the toolbar controller's
 * page adapter and forwards the source and position to the feed state sink.
 */
package unnamed;

final class ChainController implements ChainDispatcher
{
    final ChainItemManager primaryItems  = new ChainItemManager();
    final ChainItemManager secondaryItems = new ChainItemManager();
    private final ToolbarLanguageController     pager;
    private FeedState    sink;

    ChainController(ToolbarLanguageController pager)
    {
        this.pager = pager;
        ItemCountListener sizeEventPoster = new ItemCountListener(this, (byte) 0);
        primaryItems.addChangeListener(sizeEventPoster);
        MultiItemListener listener2 = new MultiItemListener(this, (byte) 0);
        secondaryItems.addChangeListener(listener2);
        // Runs each listener once so it reports the starting state; with both managers still
        // empty, neither listener posts anything.
        sizeEventPoster.onChanged();
        listener2.onChanged();
    }

    @Override
    public final void addChain(StartPageSource source)
    {
        primaryItems.setChain(source);
    }

    @Override
    public final void setChain(StartPageSource source, int position)
    {
        ToolbarLanguageController pager2 = pager;
        // The observer is moved only on an identity change, so passing the same source again skips
        // updateTab.
        if (source != pager2.pageAdapter)
        {
            if (pager2.pageAdapter != null)
            {
                pager2.pageAdapter.removeObserver(pager2);
            }
            pager2.pageAdapter = source;
            if (pager2.pageAdapter != null)
            {
                pager2.pageAdapter.addObserver(pager2);
            }
            pager2.updateTab();
        }
        // The sink keeps the last source and position even without a presenter, so a presenter
        // attached later can be handed them.
        if (sink != null)
        {
            FeedState stringHolder = sink;
            stringHolder.provider = source;
            stringHolder.position = position;
            if (stringHolder.presenter != null)
            {
                stringHolder.presenter.setProvider(stringHolder.provider, stringHolder.position);
            }
        }
    }

    @Override
    public final void setSink(FeedState sink)
    {
        this.sink = sink;
    }

    @Override
    public final void removeChain(StartPageSource source)
    {
        secondaryItems.setChain(source);
    }
}
