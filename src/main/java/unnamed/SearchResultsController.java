/*
 * Builds the start page's list of sections from the user's cards and keeps it current. The
 * constructor subscribes to the card manager, every existing card and the session tracker. Card
 * changes arrive as debounced rebuilds, a news source change rebuilds at once, and reset undoes
 * the subscriptions. Each rebuild turns the cards into news, sports and RSS sections inside one
 * shared CompositeAdapter, tells the section handler where they sit, and reports the chosen main
 * section to the callback when it changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsController implements ItemChangeListener, AdapterSource, NewsSourceListener {
    private StartPageSource lastResult;
    private final ChainDispatcher sectionHandler;
    private final CardStyle settings;
    private final DataSourceObserver observer;
    private final ProviderFactory context;
    private final ItemCallback2 callback;
    private final CompositeAdapter resultGroup;
    /**
     * Shared by scheduleRebuild, onSourceChanged and reset, so one cancel call covers any posted
     * delayed rebuild.
     */
    private Runnable rebuildTask;

    public SearchResultsController(ProviderFactory context, ItemCallback2 callback, ChainDispatcher sectionHandler, CardStyle settings) {
        observer = new DataSourceObserver(this, (byte) 0);
        resultGroup = new CompositeAdapter();
        rebuildTask = new RebuildTask(this);
        this.context = context;
        this.callback = callback;
        this.sectionHandler = sectionHandler;
        this.settings = settings;
        // Each card gets the DataSourceObserver so its updates schedule a rebuild; onItemAdded and
        // onItemRemoved keep this in step as cards come and go.
        ItemList2 manager = AppContext.getCardRepository().getCardManager();
        manager.addObserver(this);
        for (CardItem item : manager.getItems()) {
            item.addListener(observer);
        }
        AppInitializer.getSessionTracker().addListener(this);
    }

    public final StartPageSource getAdapter() {
        rebuild();
        return resultGroup;
    }

    public final void onItemRemoved(CardItem item) {
        item.removeListener(observer);
        scheduleRebuild();
    }

    public final void setOwner(SwitchableAdapter adapter) {
    }

    /**
     * The posted delayed rebuild is cancelled because this immediate one already covers it.
     */
    public final void onSourceChanged(NewsSource2 source) {
        UiThreads.cancel(rebuildTask);
        rebuild();
    }

    public final void onItemAdded(CardItem item) {
        item.addListener(observer);
        scheduleRebuild();
    }

    public final boolean hasChanged() {
        return true;
    }

    /**
     * Undoes every registration made in the constructor, after cancelling any posted rebuild.
     */
    public final void reset() {
        Runnable task = rebuildTask;
        UiThreads.cancel(task);
        ItemList2 manager = AppContext.getCardRepository().getCardManager();
        for (CardItem item : manager.getItems()) {
            item.removeListener(observer);
        }
        manager.observers.remove(this);
        AppInitializer.getSessionTracker().removeListener(this);
    }

    public final void onItemChanged(CardItem item) {
        scheduleRebuild();
    }

    final void rebuild() {
        // Speed-dial cards are dropped and only the first news card is kept, moved to the end.
        // Example: News A, Sports, SpeedDial, News B, Rss becomes Sports, Rss, News A.
        List<Card> cards = AppContext.getCardRepository().getCards(true);
        Iterator<Card> it = cards.iterator();
        NewsCard news = null;
        while (it.hasNext()) {
            Card card = it.next();
            if (card instanceof SpeedDialCard) {
                it.remove();
            } else if (card instanceof NewsCard) {
                if (news == null) news = (NewsCard) card;
                it.remove();
            }
        }

        if (news != null) {
            cards.add(news);
        }

        List<StartPageSource> list = new ArrayList<>();
        boolean isSports = false;
        StartPageSource searchHolder = null;
        boolean isNews = false;
        boolean isRss = false;
        StartPageSource search = null;
        // The main section ends up as the news feed when one is built, otherwise the last RSS
        // section, otherwise the last sports entry.
        for (Card card : cards) {
            if (card instanceof NewsCard) {
                if (!isNews) {
                    NewsSource2 source = AppInitializer.getSessionTracker().getNewsSource();
                    // With NewsSource2.None no news section is built; Discover uses feedSection,
                    // any other source uses imbFeed, and both are wrapped by wrapAdapter.
                    if (source != NewsSource2.None) {
                        if (source == NewsSource2.Discover) {
                            search = context.feedSection(new CategoryKey(null));
                        } else {
                            search = context.imbFeed(new FeedTypeKey(null), settings);
                        }
                        searchHolder = context.wrapAdapter(search, true, AdKind.DEFAULT);
                        list.add(searchHolder);
                        isNews = true;
                    }
                }
            } else if (card instanceof SportsCard) {
                SportsCard sportsCard = (SportsCard) card;
                // Cards shown only standalone get no section here; the RSS branch below applies
                // the same rule.
                if (sportsCard.displayMode != CardDisplayMode.ONLY_STANDALONE) {
                    SportKey key = new SportKey(sportsCard.sport, sportsCard.title);
                    String feedName = context.sportKey(sportsCard.id);
                    StartPageSource provider = AppContext.getCacheRegistry().getOrCreateTab(feedName, key);
                    DimensionHelper decorated = new DimensionHelper(provider, context.storage, context.settings.lifecycle);
                    CacheRegistry cache = AppContext.getCacheRegistry();
                    // The cached tab for this feed name must be a MatchesPresenter, otherwise the
                    // rebuild throws IllegalArgumentException.
                    if (!(provider instanceof MatchesPresenter)) {
                        throw new IllegalArgumentException();
                    }
                    MatchesPresenter headered = (MatchesPresenter) provider;
                    // The header is the feed's expandable section row, titled with the feed's tag.
                    MatchSection header;
                    if (headered.tag == null) {
                        header = null;
                    } else {
                        // Headers are cached per provider so later rebuilds reuse the same
                        // MatchSection, which is also set as the presenter's listener.
                        header = cache.headers.get(provider);
                        if (header == null) {
                            header = new MatchSection(headered, headered.sport, headered.tag);
                            headered.listener = header;
                            cache.headers.put(provider, header);
                        }
                    }
                    StartPageSource entry;
                    if (header == null) {
                        entry = decorated;
                    } else {
                        CompositeAdapter group = new CompositeAdapter();
                        entry = group;
                        group.setChildren(Arrays.asList(new StartPageSource[]{header, decorated}), null);
                    }
                    list.add(entry);
                    if (!isNews && !isRss) {
                        search = entry;
                    }
                    sectionHandler.addChain(entry);
                    isSports = true;
                }
            } else if (card instanceof RssCard) {
                RssCard rssCard = (RssCard) card;
                if (rssCard.displayMode != CardDisplayMode.ONLY_STANDALONE) {
                    StartPageSource entry = context.rssSection(rssCard.id, new IntArrayKey(rssCard.resourceIds, (byte) 0));
                    // The list gets the RSS section wrapped in DimensionHelper, while the main
                    // section candidate is the unwrapped entry.
                    list.add(new DimensionHelper(entry, context.storage, context.settings.lifecycle));
                    if (!isNews) {
                        search = entry;
                    }
                    isRss = true;
                    sectionHandler.removeChain(entry);
                }
            }
        }
        // The handler gets the news holder with its list position, or null and -1 without news;
        // addChain(null) and removeChain(null) follow when no sports or RSS section was built.
        sectionHandler.setChain(isNews ? searchHolder : null, isNews ? list.indexOf(searchHolder) : -1);
        if (!isSports) sectionHandler.addChain(null);
        if (!isRss) sectionHandler.removeChain(null);
        CompositeAdapter adapter = resultGroup;
        adapter.setChildren(list, search);
        // Identity comparison: the callback hears only when a different section object becomes the
        // main one, including a change to null.
        if (search != lastResult) {
            lastResult = search;
            callback.onItemChanged(lastResult);
        }
    }

    /**
     * Debounces: each call cancels the posted task and reposts it 250 ms out, so a burst of card
     * changes leads to one rebuild after the last.
     */
    final void scheduleRebuild() {
        Runnable task = rebuildTask;
        UiThreads.cancel(task);
        UiThreads.postDelayed(task, 250L);
    }
}
