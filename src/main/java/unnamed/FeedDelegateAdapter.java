/*
 * Exposes one lifecycle group as its data source. The component's recyclerListener and this
 * controller are added weakly, and the main data source and tracker strongly. recyclerListener is
 * read once here, so getAdapter must already have run.
 */
package unnamed;

public final class FeedDelegateAdapter extends RefreshController {
    private final LifecycleCallbackGroup adapters = new LifecycleCallbackGroup();

    public FeedDelegateAdapter(FeedComponent feedComponent, ContentLoaderBase mainDataSource,
                               VideoPlaybackTracker tracker) {
        super(feedComponent);
        this.adapters.addWeakChild(feedComponent.recyclerListener);
        this.adapters.addWeakChild(this);
        this.adapters.addChild(mainDataSource);
        this.adapters.addChild(tracker);
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return adapters;
    }
}
