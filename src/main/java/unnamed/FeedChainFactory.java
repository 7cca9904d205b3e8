/*
 * Builds the feed card's adapter tree and its list setup. Each factory creates one feed state sink
 * and registers it with the dispatcher, so sources sent to setChain reach whichever feed presenter
 * this factory built last. Each createPresenter call yields a composite of two parts. The content
 * part holds an optional spacer and the feed. The loading part gets its adapter from the header
 * chain supplier.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import android.support.v7.widget.RecyclerView;

public final class FeedChainFactory implements CardPresenter
{
    final ChainDispatcher   dispatcher;
    private final DragDropLayout resources;
    final CardStyle  source;
    private final FeedState sink;
    private       DecorationList                cache;

    public FeedChainFactory(ChainDispatcher dispatcher, DragDropLayout resources, CardStyle source)
    {
        cache = new DecorationList();
        this.dispatcher = dispatcher;
        this.resources = resources;
        this.source = source;
        // The sink is registered right away, so setChain calls made before any presenter exists
        // are still recorded in it.
        sink = new FeedState();
        this.dispatcher.setSink(sink);
    }

    @Override
    public final DecorationList getDecorations()
    {
        return cache;
    }

    @Override
    public final StartPageSource createPresenter(ContentSource card, ProviderFactory nothing, CardHolder holder,
                                                  int position)
    {
        CompositeAdapter compositeAdapter = new CompositeAdapter();
        HostBase                  host       = TabViewFactory.createPresenter();
        FollowingController header     = new FollowingController(host, resources, holder.feedConfig, holder.feedOptions);
        FeedPresenter      feed       = new FeedPresenter(header);
        SwitchableAdapter           proxy      = new SwitchableAdapter(feed);
        FeedState stringHolder = this.sink;
        // Detaches the previous feed presenter from the shared sink before binding the new one,
        // then replays the stored source and position into it.
        if (stringHolder.presenter != null)
        {
            stringHolder.presenter.host = null;
        }
        stringHolder.presenter = feed;
        stringHolder.presenter.host = stringHolder;
        stringHolder.presenter.setProvider(stringHolder.provider, stringHolder.position);

        CompositeAdapter content = new CompositeAdapter();
        ArrayList<StartPageSource> contentAdapters = new ArrayList<>(2);
        // A SpacerAdapter built from position precedes the feed only when position is non-zero;
        // for 0 the content holds just the feed.
        if (position != 0)
        {
            contentAdapters.add(new SpacerAdapter(position));
        }
        contentAdapters.add(proxy);
        content.setChildren(contentAdapters, null);

        // The loading part gets its adapter from the header supplier, which in turn links a
        // content supplier for search results.
        HeaderChainSupplier supplier = new HeaderChainSupplier(this, nothing);
        SourceAdapter adapter2 = new SourceAdapter(supplier);
        SwitchableAdapter loading = new SwitchableAdapter(adapter2);
        compositeAdapter.setChildren(Arrays.asList(content, loading), loading);
        return compositeAdapter;
    }

    @Override
    public final void configureView(CardHolder holder)
    {
        holder.recyclerView.setClipToPadding(true);
    }

    @Override
    public final boolean canHandle(ContentSource card)
    {
        return card instanceof TopNewsItem2;
    }

    @Override
    public final LayoutCallbackRegistry getContainer(CardHolder holder)
    {
        return holder.recyclerView.layoutCallbacks;
    }

    @Override
    public final FeedState createFooter()
    {
        return sink;
    }

    @Override
    public final int getSpacing()
    {
        return 0;
    }

    @Override
    public final RecyclerView.ItemAnimator createLayout(CardHolder holder)
    {
        Resources resources = holder.rootView.getResources();
        // Item animator whose timings come from the fade and expand duration resources.
        return new SlideItemAnimator(
                new AnimationTimings2(resources.getInteger(R.integer.startpage_card_animation_duration_fade),
                        resources.getInteger(R.integer.startpage_card_animation_duration_expand)),
                3);
    }

    @Override
    public final RecyclerView.ItemDecoration getAdapter(CardHolder holder)
    {
        // No item decoration is supplied for this card.
        return null;
    }
}
