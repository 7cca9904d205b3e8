/*
 * Keeps the ordered list of adapter items for one feed and reports each change to adapterNotifier
 * at the matching position. Incoming data objects become items through createItem according to
 * their type. setItems merges them either as a reset, after collapseAll, or by adding only items
 * not already shown. anchorIndex is shifted by every insert or removal at or before it. When the
 * controller is attached and not paused, pending cards and top sections from feedData are put at
 * the head of the list; clearItems detaches it. A header TeamCell sits right after its FeedItem2
 * card, and such cards are tracked in sectionItems.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class FeedController implements Updatable, SectionListener {
    private static final String TAG = FeedController.class.getSimpleName();

    /**
     * Given to every item made by createItem and toCards, so that each item can report attach and
     * detach back to this controller.
     */
    private final ItemOwner itemListener = new ItemOwner() {
        @Override
        public final void onItemAttached(AdapterItem item) {
            // An item not in the list is ignored. Otherwise a change is reported at its current
            // index, with the item itself as the payload.
            int index = items.indexOf(item);
            if (index >= 0) { adapterNotifier.notifyChanged(index, Arrays.asList(item)); }
        }

        @Override
        public final void onItemDetached(AdapterItem item) {
            // When a section card is detached, its header cell, matched by its team name against
            // the card key, is removed first and then the card itself.
            TeamCell head = null;
            // Only cards recorded in sectionItems have a header. The first TeamCell whose teamName
            // equals the card key is taken as that header.
            if (item instanceof FeedItem2 && sectionItems.contains(item)) {
                String title = ((FeedItem2) item).getKey();
                for (AdapterItem adapterItem : items) {
                    if (adapterItem instanceof TeamCell && ((TeamCell) adapterItem).teamName.equals(title)) {
                        head = (TeamCell) adapterItem;
                        break;
                    }
                }
            }
            // Each removal looks up its own index, so the shift caused by removing the header does
            // not misplace the card.
            if (head != null) { removeElement(head); }
            removeElement(item);
        }
    };

    /**
     * The shown list. Every change to it is reported to adapterNotifier with the same positions,
     * so the two must be changed together.
     */
    final List<AdapterItem> items = new ArrayList<>();
    private final List<AdapterItem> excludedItems = new ArrayList<>();
    /**
     * Cards that already have a header cell after them. onShown adds no second header for these,
     * and accepts answers from this list.
     */
    private final List<AdapterItem> sectionItems = new ArrayList<>();
    /**
     * Articles already inserted by insertCard; the same article taken again from feedData is
     * ignored.
     */
    private final List<Article2> pairedSources = new ArrayList<>();
    final AdapterObservers adapterNotifier = new AdapterObservers();
    private final FeedStateOwner state = new FeedStateOwner(this);
    final LifecycleCallbackGroup observers = new LifecycleCallbackGroup();
    private final ViewTypeHolderFactory dataSource;
    final NewsFeedController feedData;
    private final CardStyle cardFactory;
    private final TabFactory2 loaderFactory;
    private final LifecycleHub paginator;
    private final PlayerController imageLoader;
    private final ScrollTaskScheduler viewCallbacks;
    private final FeedType settings;
    private final ArticleOpenHandler adapterCallbacks;
    private final ArticleListBuilder sectionBuilder;

    /**
     * Set by collapseAll and cleared by the next setItems, which then merges as a reset instead of
     * adding only new items.
     */
    private boolean resetPending;
    /**
     * True from setExpanded until clearItems. update, setSelectable and setDraggable do nothing
     * while it is false.
     */
    private boolean attached;
    private boolean paused;
    /**
     * -1 means no anchor. Each insert or removal at or before the anchor shifts it by the number
     * of items added or removed.
     */
    private int anchorIndex = -1;

    /**
     * Becomes false once the media cache is known to be missing. createItem then skips galleries
     * that have images.
     */
    boolean feedEnabled;
    /**
     * Set from the constructor's addAnimation argument, which FeedComponent passes as whether the
     * feed is the main feed. It gates pending cards and top sections.
     */
    private boolean hasFeed;
    /**
     * Created on the first showLoadMore call; null before that.
     */
    CarouselItem loadMoreItem;

    FeedController(ViewTypeHolderFactory sectionAdapter,
                   NewsFeedController feedModel,
                   CardStyle cardFactory,
                   TabFactory2 loaderFactory,
                   LifecycleHub paginatorFactory,
                   PlayerController pauseCounter,
                   ScrollTaskScheduler viewCallbacks,
                   boolean addAnimation,
                   ArticleOpenHandler feedCallbacks,
                   FeedType settings) {
        this.dataSource = sectionAdapter;
        this.feedData = feedModel;
        this.cardFactory = cardFactory;
        this.loaderFactory = loaderFactory;
        this.paginator = paginatorFactory;
        this.imageLoader = pauseCounter;
        this.viewCallbacks = viewCallbacks;
        this.hasFeed = addAnimation;
        this.adapterCallbacks = feedCallbacks;
        this.settings = settings;

        feedEnabled = true;
        FileCache fileCache = FileCache.getInstance();
        // Called once the media cache state is known, with true when a disk cache exists.
        ValueConsumer<Boolean> visibilityCallback = new ValueConsumer<Boolean>() {
            @Override
            public final void accept(Boolean visible) {
                feedEnabled = visible;
                if (!visible) {
                    // offset counts every visited item, removed ones included, so each recorded
                    // index is the item's position before any removal.
                    int offset = 0;
                    List<Integer> removed = new ArrayList<>(items.size());
                    for (Iterator<AdapterItem> it = items.iterator(); it.hasNext(); offset++) {
                        AdapterItem item = it.next();
                        if (item instanceof MultiImageItem && ((MultiImageItem) item).isBlocked()) {
                            it.remove();
                            removed.add(offset);
                        }
                    }
                    if (!removed.isEmpty()) {
                        // Notifying from the last index back keeps each earlier index valid. With
                        // removals at 2 and 5, position 5 is reported first, then 2.
                        for (ListIterator<Integer> iterator = removed.listIterator(removed.size());
                             iterator.hasPrevious(); ) {
                            int index = iterator.previous();
                            adapterNotifier.notifyRemoved(index, 1);
                        }
                    }
                }
            }
        };
        // If the media cache has not finished opening yet, the callback is queued on the file
        // cache and runs later. Until then feedEnabled stays true.
        if (NetworkState2.isReady(true)) {
            // The media cache is ready now, so the callback runs at once.
            visibilityCallback.accept(DiskCacheProvider.get(true) != null);
        } else {
            // The callback list on the shared file cache is made on first use.
            if (fileCache.callbacks == null) {
                fileCache.callbacks = new ArrayList<>();
            }
            fileCache.callbacks.add(visibilityCallback);
        }
        this.sectionBuilder = new ArticleListBuilder(loaderFactory, sectionAdapter);
    }

    /**
     * Returns null unless the article has at least two children and at least one of them becomes a
     * card.
     */
    private TeamCell createHeader(FeedItem2 cardBase) {
        TeamCell team = null;
        List<ContentItem> subItems = cardBase.article.getChildren();
        if ((subItems != null) && (subItems.size() > 1)) {
            List<AdapterItem> cells = toCards(subItems);
            if (!cells.isEmpty()) {
                String title = String.format(
                        AppContext.getContext().getResources().getString(R.string.feed_related_articles_title
                        ), cardBase.article.title);
                // The header keeps the card key, which onItemDetached uses to find it again, and a
                // hash of the children as its signature.
                int signature = ArticleListBuilder.hashList(subItems);
                team = new TeamCell(feedData, title,
                        sectionBuilder.buildArticles(cells, observers), signature, cardBase.getKey());
            }
        }
        return team;
    }

    /**
     * The anchor shifts when the removed position is at or before it. For example, with the anchor
     * at 4, a removal at 4 moves the anchor to 3.
     */
    private void removeItemAt(int position) {
        items.remove(position);
        if (position <= anchorIndex) { anchorIndex--; }
        adapterNotifier.notifyRemoved(position, 1);
    }

    private void replaceTopItem(NewsJsonParser response) {
        // A null response leaves the list unchanged.
        if (response == null) { return; }
        AdapterItem newData = createItem(response, false);
        // Only a ParsedNewsCard result replaces anything. The first ParsedNewsCard found is
        // removed and the new one goes to the top; with none present, the new one is simply
        // inserted at position 0.
        if (newData instanceof ParsedNewsCard) {
            int index = 0;
            for (Iterator<AdapterItem> it = items.iterator(); it.hasNext(); index++) {
                AdapterItem item = it.next();
                if (item instanceof ParsedNewsCard) {
                    it.remove();
                    if (index <= anchorIndex) { anchorIndex--; }
                    adapterNotifier.notifyRemoved(index, 1);
                    break;
                }
            }
            insertItems(0, Collections.singletonList(newData));
        }
    }

    /**
     * Needs a card that has children and a header that can be built. Otherwise nothing is inserted
     * and the article is not recorded in pairedSources, so a later call may try it again.
     */
    private void insertCard(Article2 card) {
        if (pairedSources.contains(card)) {
            return;
        }
        AdapterItem adapterItem = createItem(card, false);
        if ((adapterItem instanceof FeedItem2)) {
            List<ContentItem> subItems = card.getChildren();
            if ((subItems != null) && (!subItems.isEmpty())) {
                TeamCell titleCell = createHeader((FeedItem2) adapterItem);
                if (titleCell == null) { return; }
                pairedSources.add(card);
                List<AdapterItem> list = Arrays.asList(adapterItem, titleCell);
                // Card and header go to positions 0 and 1 in one insert. The anchor moves by two
                // only when one is set.
                items.addAll(0, list);
                if (anchorIndex >= 0) { anchorIndex += 2; }
                sectionItems.add(adapterItem);
                adapterNotifier.notifyInserted(0, list);
            }
        }
    }

    /**
     * Merges data into the list at pos and returns true only when new items were inserted;
     * removals alone give false.
     */
    private boolean setItems(List<Object> data, int pos) {
        boolean changed = false;
        // Objects that createItem cannot turn into an item are dropped here.
        List<AdapterItem> newItems = createItems(data);
        if (resetPending) {
            resetPending = false;
            FeedCursor cursor;
            boolean replaceHead;
            // state.owner is this controller, so state.owner.items is items itself.
            if (state.owner.items.isEmpty()) {
                cursor = null;
            } else {
                // Skip the leading items the new data repeats; headers only shift the position.
                cursor = new FeedCursor(state);
                // Example: old list [A, H, B, C], with H a TeamCell, and new data [A, B, D]. A
                // matches, H moves offset to 1, B matches, and C differs from D, leaving position
                // 2 and absolutePosition 3.
                while (cursor.position < newItems.size() && cursor.absolutePosition() < state.owner.items.size()) {
                    AdapterItem oldOne = state.owner.items.get(cursor.absolutePosition());
                    if (oldOne instanceof TeamCell) {
                        cursor.offset++;
                    } else if (oldOne.equals(newItems.get(cursor.position))) {
                        cursor.position++;
                    } else {
                        break;
                    }
                }
                // The old item at cursor.position decides: if it is visible or not yet tracked,
                // replaceHead keeps every new item.
                if (cursor.position < state.owner.items.size()) {
                    AdapterItem oldOne = state.owner.items.get(cursor.position);
                    replaceHead = (oldOne.events.isVisible()) || (oldOne.events.getState() == ItemPosition.NOT_TRACKED);
                } else {
                    replaceHead = false;
                }
                // With replaceHead, the matched count goes back to 0, so the replacement starts
                // after the skipped headers only. Otherwise the matched new items are dropped,
                // since the list already shows them.
                if (replaceHead) { cursor.position = 0; }
                if (cursor.position > 0) { newItems.subList(0, cursor.position).clear(); }
            }
            pos = (cursor == null) ? 0 : cursor.absolutePosition();
            // From pos to the end, every item except ParsedNewsCard, ArticleItem2 and CarouselItem
            // is removed. Walking backward keeps the lower indexes valid.
            for (int i = items.size() - 1; i >= pos; i--) {
                AdapterItem item = items.get(i);
                if (!(item instanceof ParsedNewsCard) &&
                        !(item instanceof ArticleItem2) &&
                        !((item instanceof CarouselItem))) {
                    removeItemAt(i);
                }
            }
            // Kept items that the new data contains again are also removed, so the insert below
            // does not show them twice.
            for (int i = items.size() - 1; i >= pos; i--) {
                AdapterItem child = items.get(i);
                if (newItems.contains(child)) { removeItemAt(i); }
            }
        } else {
            // Outside a reset, items already shown or excluded are dropped by equals.
            newItems.removeAll(excludedItems);
            newItems.removeAll(items);
        }
        if (!newItems.isEmpty()) {
            // A pos past the end means append. removeItems passes the list size and addItems
            // passes 0.
            if (pos > items.size()) {
                pos = items.size();
                items.addAll(newItems);
            } else {
                items.addAll(pos, newItems);
            }
            if (pos <= anchorIndex) { anchorIndex += newItems.size(); }
            adapterNotifier.notifyInserted(pos, newItems);
            changed = true;
        }
        return changed;
    }

    /**
     * Only Article2 children that are neither DualUriNewsItem nor GalleryNewsItem become TYPE_CARD
     * items. The rest are dropped, so the result can be empty.
     */
    private List<AdapterItem> toCards(List<ContentItem> items) {
        List<AdapterItem> result = new ArrayList<>(items.size());
        for (ContentItem item : items) {
            boolean unknownPlacement = (item instanceof DualUriNewsItem)
                    || (item instanceof GalleryNewsItem);
            if ((!unknownPlacement) && (item instanceof Article2)) {
                AdapterItem adapterItem = new FeedItem2(
                        FeedItem2.TYPE_CARD, feedData, (Article2) item, cardFactory, itemListener,
                        adapterCallbacks);
                result.add(adapterItem);
            }
        }
        return result;
    }

    private List<AdapterItem> createItems(List<?> articles) {
        List<AdapterItem> items = new ArrayList<>(articles.size());
        for (Object article : articles) {
            AdapterItem item = createItem(article, false);
            if (item != null) { items.add(item); }
        }
        return items;
    }

    /**
     * Main feed only. Inserts one pending article if there is one; otherwise it registers this
     * controller as the feed's updater.
     */
    private void loadCard() {
        boolean isMainFeed = hasFeed;
        if (isMainFeed) {
            Article2 item = feedData.takePendingItem();
            if (item != null) { insertCard(item); }
            else { feedData.setUpdater(this); }
        }
    }

    private void removeElement(AdapterItem child) {
        int index = items.indexOf(child);
        if (index >= 0) { removeItemAt(index); }
    }

    /**
     * changed makes the load-more source check its content again even when the load-more item
     * already exists.
     */
    private void showLoadMore(boolean changed) {
        // Creating the item forces changed to true, so a new source is always checked. The
        // controller is passed through WeakFeedListener, so the change listener holds it only
        // weakly.
        if (loadMoreItem == null) {
            PublisherBarController controller = new PublisherBarController(feedData);
            controller.addChangeListener(new WeakFeedListener(this));
            loadMoreItem = new CarouselItem(controller, feedData, paginator);
            changed = true;
        }
        if (changed) {
            ContentLoaderBase loader = loadMoreItem.itemState.getDataSource();
            if (loader != null) { loader.checkAll(null); }
        }
        // The item is put in the list only while its source reports EMPTY. WeakFeedListener later
        // shows or removes it when that state changes.
        if (loadMoreItem.itemState.getCurrentIndex() == AdapterState.EMPTY) { showLoadMoreItem(); }
    }

    /**
     * createLoader builds the tab through loaderFactory, while createPagingLoader builds it
     * directly with paginator. Both register its lifecycle as a weak child of observers.
     */
    private DimensionHelper createLoader(List<AdapterItem> data) {
        FixedAdapter fixedAdapter = new FixedAdapter(data, null, dataSource);
        DimensionHelper result = loaderFactory.createTab(fixedAdapter);
        observers.addWeakChild(result.getLifecycle());
        return result;
    }

    /**
     * Static entry used by WeakFeedListener. It does nothing when the item was never created or is
     * not shown.
     */
    static void removeLoadMoreItem(FeedController obj) {
        if ((obj.loadMoreItem != null) && obj.items.contains(obj.loadMoreItem)) { obj.removeElement(obj.loadMoreItem); }
    }

    private DimensionHelper createPagingLoader(List<AdapterItem> data) {
        FixedAdapter fixedAdapter = new FixedAdapter(data, null, dataSource);
        DimensionHelper result = new DimensionHelper(fixedAdapter, null, paginator);
        observers.addWeakChild(result.getLifecycle());
        return result;
    }

    /**
     * Main feed only. With nothing pending yet, a listener is installed that takes the pending
     * section when done; replaceTopItem ignores a null result. clearItems removes this listener.
     */
    private void loadTopSection() {
        if (hasFeed) {
            NewsJsonParser item = feedData.pendingHolder.takePending();
            if (item != null) { replaceTopItem(item); }
            else {
                // Each call replaces any earlier listener, so at most one waits at a time.
                feedData.pendingHolder.listener = new DoneCallback() {
                    @Override
                    public final void onDone() {
                        NewsJsonParser item = feedData.pendingHolder.takePending();
                        replaceTopItem(item);
                    }
                };
            }
        }
    }

    /**
     * Puts a fresh ArticleItem2 at the top. If one already sits at position 0, nothing changes.
     * Otherwise the first one found is removed before the insert, so [X, F, Y] becomes [F', X, Y].
     */
    private void insertFooterItem() {
        ArticleItem2 item = new ArticleItem2(feedData, settings);
        int index = 0;
        for (Iterator<AdapterItem> it = items.iterator(); it.hasNext(); index++) {
            AdapterItem adapterItem = it.next();
            if (!((adapterItem instanceof ArticleItem2))) { continue; }
            if (index == 0) { return; }
            it.remove();
            if (index <= anchorIndex) { anchorIndex--; }
            adapterNotifier.notifyRemoved(index, 1);
            break;
        }
        insertItems(0, Collections.singletonList((AdapterItem) item));
    }

    /**
     * Expects showLoadMore to have created loadMoreItem. It is inserted at the top only when it is
     * not already in the list.
     */
    final void showLoadMoreItem() {
        if (!items.contains(loadMoreItem)) { insertItems(0, Collections.singletonList(loadMoreItem)); }
    }

    /**
     * A null settings counts as neither a city feed nor a video feed.
     */
    private boolean hasPrimaryFeed() {
        return (settings != null) && settings.isCityFeed();
    }

    private boolean hasSecondaryFeed() {
        return (settings != null) && settings.isVideo();
    }

    /**
     * Turns one data object into an adapter item by its type, or returns null when the type is
     * unknown or the object is filtered out. nested marks items built inside a group. The specific
     * kinds are tested before Article2, so a subtype matched earlier never becomes a plain
     * FeedItem2.
     */
    final AdapterItem createItem(Object item, boolean nested) {
        AdapterItem child = null;
        if (item instanceof DualUriNewsItem) {
            DualUriNewsItem card = (DualUriNewsItem) item;
            child = new ImageItem(feedData, card, cardFactory, itemListener, adapterCallbacks);
        } else if (item instanceof GalleryNewsItem) {
            GalleryNewsItem imageSet = (GalleryNewsItem) item;
            // A gallery is built unless feedEnabled is false and the gallery has images.
            if ((feedEnabled) || (!imageSet.hasImages())) {
                child = new MultiImageItem(feedData, imageSet, cardFactory, itemListener);
            }
        } else if (item instanceof MultiUrlNewsItem) {
            MultiUrlNewsItem news = (MultiUrlNewsItem) item;
            // A source with no feed type counts as the top page; any feed type means a category
            // page.
            PageSource pageSource = news.source.feedType == null
                    ? PageSource.TOP_PAGE : PageSource.CATEGORY_PAGE;
            // A video card, made as the video card holders take it (ContentItemType).
            if (!nested) {
                // Only top-level video cards get viewCallbacks. Nested ones get null instead, plus
                // the nested flag.
                child = new ContentItemType(
                        feedData, news, cardFactory, imageLoader, viewCallbacks, itemListener, pageSource, false);
            } else {
                child = new ContentItemType(
                        feedData, news, cardFactory, imageLoader, null, itemListener, pageSource, true);
            }
        } else if ((item instanceof TypedNewsItem)) {
            TypedNewsItem article = (TypedNewsItem) item;
            child = new StaticFeedItem(feedData, article, cardFactory, itemListener, adapterCallbacks);
        } else if (item instanceof SimpleNewsItem) {
            SimpleNewsItem mediaItem = (SimpleNewsItem) item;
            child = new PublisherItem(mediaItem.publisher, feedData, PublisherCardType.PUBLISHERS_CAROUSEL_FEED);
        } else if (item instanceof ChannelNewsItem) {
            // Clip cards need a ready config. A nested clip becomes the small card and a top-level
            // clip the big card.
            boolean visible = ClipMessageHandler.isConfigReady(feedData.clipMessageHandler.config, null);
            if (visible) {
                ChannelNewsItem content = (ChannelNewsItem) item;
                ClipCardType style = nested ? ClipCardType.NEWS_FEED_CLIP_POST_SMALL_CARD
                        : ClipCardType.NEWS_FEED_CLIP_POST_BIG_CARD;
                child = new NewsClipCard(style, feedData, content, viewCallbacks, itemListener);
            }
        } else if (item instanceof Article2) {
            Article2 card2 = (Article2) item;
            child = new FeedItem2(feedData, card2, cardFactory, itemListener, adapterCallbacks);
        } else if (item instanceof NewsGroup) {
            NewsGroup wrapper = (NewsGroup) item;
            // A "double_videos" group becomes a card list only when it has at most two articles;
            // more gives null.
            if (wrapper.label.equals("double_videos")) {
                if (wrapper.articles.size() <= 2) {
                    PageSource pageSource = wrapper.source.feedType == null
                            ? PageSource.TOP_PAGE : PageSource.CATEGORY_PAGE;
                    child = new CardListAdapter(feedData, wrapper, cardFactory, imageLoader, itemListener, pageSource);
                }
            } else if ("video_slides".equals(wrapper.label)) {
                // Each "video_slides" article is built as nested. If none of them succeeds, the
                // group gives null.
                List<Article2> source = wrapper.articles;
                List<AdapterItem> items = new ArrayList<>(source.size());
                for (Article2 nestedArticle : source) {
                    AdapterItem item2 = createItem(nestedArticle, true);
                    if (item2 != null) { items.add(item2); }
                }
                int signature = ArticleListBuilder.hashList(wrapper.articles);
                child = items.isEmpty() ? null :
                        new AltContentViewHolderType(feedData, wrapper, createPagingLoader(items), signature);
            } else if (wrapper.articles.size() > 1) {
                List<AdapterItem> items = createItems(wrapper.articles);
                int signature = ArticleListBuilder.hashList(wrapper.articles);
                NewsFeedController feedModel = feedData;
                if (items.isEmpty()) { child = null; }
                else if ("hot_topic".equals(wrapper.label)) {
                    child = new HotTopicCarouselItem(feedModel, wrapper, createLoader(items), signature);
                } else if ("local_news".equals(wrapper.label)) {
                    child = new LocalNewsItem(feedModel, wrapper, createLoader(items), signature);
                } else if ("publishers".equals(wrapper.label)) {
                    child = new PublisherGroupItem(
                            feedModel, wrapper, wrapper.key, createPagingLoader(items), null, signature
                    );
                } else {
                    child = new ContentViewHolderType(feedModel, wrapper, createLoader(items), signature);
                }
            }
        } else if (item instanceof NewsJsonParser) {
            // A parsed response always becomes a ParsedNewsCard, even when none of its items can
            // be built.
            NewsJsonParser response = (NewsJsonParser) item;
            List<AdapterItem> items = createItems(response.items);
            child = new ParsedNewsCard(response.feedId, new FixedAdapter(items, null, dataSource), feedData, paginator);
        }
        return child;
    }

    @Override
    public final void update() {
        // Runs only for the main feed while attached and not paused. At most one pending article
        // is inserted per call.
        boolean shouldBlock = hasFeed && !paused && attached;
        if (shouldBlock) {
            Article2 item = feedData.takePendingItem();
            if (item != null) { insertCard(item); }
        }
    }

    /**
     * from must lie within 0 to items.size(). The anchor moves when the insert is at or before it.
     */
    final void insertItems(int from, List<AdapterItem> push) {
        items.addAll(from, push);
        if (from <= anchorIndex) { anchorIndex += push.size(); }
        adapterNotifier.notifyInserted(from, push);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        adapterNotifier.addObserver(observer);
    }

    /**
     * Always marks the controller attached. Expanding pauses it. Collapsing resumes it and inserts
     * the pending card and top section, a footer item for city feeds and the load-more item for
     * video feeds, without forcing the load-more source to recheck.
     */
    @Override
    public final void setExpanded(boolean expanded) {
        attached = true;
        if ((hasFeed) || (hasPrimaryFeed()) || (hasSecondaryFeed())) {
            if (expanded) { paused = true; }
            else {
                paused = false;
                loadCard();
                loadTopSection();
                if (hasPrimaryFeed()) { insertFooterItem(); }
                if (hasSecondaryFeed()) { showLoadMore(false); }
            }
        }
    }

    /**
     * Puts new items at the top of the list.
     */
    @Override
    public final boolean addItems(List items) {
        return setItems(items, 0);
    }

    @Override
    public final boolean accepts(AdapterItem adapterItem) {
        return this.sectionItems.contains(adapterItem);
    }

    /**
     * The item must be a FeedItem2. Returns null when its article has no children.
     */
    @Override
    public final List childrenOf(AdapterItem adapterItem) {
        List<ContentItem> items = ((FeedItem2) adapterItem).article.getChildren();
        return items == null ? null : toCards(items);
    }

    /**
     * Only sets a flag; the reset happens in the next addItems or removeItems call.
     */
    @Override
    public final void collapseAll() {
        resetPending = true;
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        adapterNotifier.removeObserver(observer);
    }

    /**
     * Resumes only when attached, paused and active. It does the same steps as setExpanded(false)
     * but forces the load-more recheck.
     */
    @Override
    public final void setSelectable(boolean active) {
        if ((attached) && (paused) && (active)) {
            paused = false;
            loadCard();
            loadTopSection();
            if (hasPrimaryFeed()) { insertFooterItem(); }
            if (hasSecondaryFeed()) { showLoadMore(true); }
        }
    }

    /**
     * Puts new items at the end of the list.
     */
    @Override
    public final boolean removeItems(List items) {
        return setItems(items, this.items.size());
    }

    /**
     * Detaches the controller: pending articles and sections are no longer pushed in, while the
     * shown items stay.
     */
    @Override
    public final void clearItems() {
        attached = false;
        feedData.setUpdater((Updatable) null);
        feedData.pendingHolder.listener = null;
    }

    @Override
    public final void onShown(AdapterItem adapterItem) {
        // The item must be a FeedItem2 that is still in the list and has no header. Its header, if
        // one can be built, goes right after it.
        FeedItem2 item = (FeedItem2) adapterItem;
        if (item instanceof FeedItem2) {
            FeedItem2 card = item;
            int index = items.indexOf(card);
            if (index >= 0 && !sectionItems.contains(card)) {
                AdapterItem cell = createHeader(card);
                if (cell != null) {
                    // Example: a card at 3 gets its header at 4, and an anchor at 4 or higher
                    // moves up by one.
                    index += 1;
                    if (index <= anchorIndex) {
                        anchorIndex += 1;
                    }
                    items.add(index, cell);
                    sectionItems.add(adapterItem);
                    adapterNotifier.notifyInserted(index, Collections.singletonList(cell));
                }
            }
        }
    }

    /**
     * Unlike setSelectable, it needs no pause and inserts no pending card or top section. It only
     * adds the footer or load-more item and forces the recheck.
     */
    @Override
    public final void setDraggable(boolean active) {
        if ((attached) && (active)) {
            paused = false;
            if (hasPrimaryFeed()) { insertFooterItem(); }
            if (hasSecondaryFeed()) { showLoadMore(true); }
        }
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        // A copy, so callers cannot change the shown list through it.
        return new ArrayList<>(items);
    }
}
