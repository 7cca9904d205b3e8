/*
 * Builds the video theater page list from one section. The section's own theater card and
 * publisher card come first, followed by cards for each child section and an end marker. Children
 * are used at once when present; otherwise they are loaded and added from the load callback. The
 * state only ever moves from IDLE to LOADED, and index listeners are told of that change. As
 * FollowHandler, the controller inserts a related-publishers card after a publisher card when a
 * follow succeeds, removes it on unfollow, and announces each change to the range observers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import android.support.v4.app.FragmentManager;

public final class TheaterFeedController implements StartPageSource, FollowHandler {
    final
    public AnimatedViewGroups actionHandler;
    final List<AdapterItem> items = new ArrayList<>();
    final MultiUrlNewsItem section;
    final AdapterObservers updateNotifier = new AdapterObservers();
    /**
     * View type of the trailing end marker, matched by TheaterCardHolderFactory.
     */
    static final int VIEW_TYPE_END = IdGenerator.nextId();
    final NewsFeedController config;
    private final CardStyle loader;
    private final PlayerController cardFactory;
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private final HashSet<IndexListener> listeners = new HashSet<>();
    private final ScrollTaskScheduler resources;
    private final ViewTypeHolderFactory viewHolderFactory;
    private int state = AdapterState.IDLE;

    public TheaterFeedController(MultiUrlNewsItem section, NewsFeedController config, CardStyle loader, FragmentManager pageHost, PlayerController cardFactory, ScrollTaskScheduler resources, AnimatedViewGroups actionHandler, PlayerListener cardBinder) {
        this.section = section;
        this.config = config;
        this.loader = loader;
        this.cardFactory = cardFactory;
        this.resources = resources;
        this.actionHandler = actionHandler;
        viewHolderFactory = new TheaterCardHolderFactory(this.actionHandler, pageHost, cardBinder);
        // The section's own cards are added before any observer can be attached, so no insertion
        // is announced for them.
        addSectionItems(this.section, this.items);

        List<ContentItem> c = this.section.getChildren();
        // When children are already present they are added at once and the state becomes LOADED.
        if (c != null && !c.isEmpty()) {
            addSections(c);
            notifyStateChanged(AdapterState.LOADED);
        } else {
            // Both callbacks end in LOADED, but only onShow adds children, so after onHide the
            // page holds just the leading cards.
            this.section.loadSection(new PageLifecycle() {
                @Override
                public final void onShow() {
                    List<ContentItem> c = section.getChildren();
                    if (c != null && !c.isEmpty()) {
                        addSections(c);
                    }
                    notifyStateChanged(AdapterState.LOADED);
                }

                @Override
                public final void onHide() {
                    notifyStateChanged(AdapterState.LOADED);
                }
            }, new NewsfeedSource(this.config));
        }
    }

    private void notifyStateChanged(int newState) {
        if (newState != this.state) {
            this.state = newState;
            int i = this.state;
            // Iterates over a copy so a listener can add or remove listeners during the callback.
            for (IndexListener indexListener : new ArrayList<>(this.listeners)) {
                indexListener.onIndexSelected(i);
            }
        }
    }

    private void addSectionItems(MultiUrlNewsItem section, List<AdapterItem> items) {
        // An anonymous subclass marks the card as theater; it gets the scroll scheduler and the
        // VIDEO_THEATER_PAGE source.
        ContentItemType theaterItem = new ContentItemType(config, section, this.loader, this.cardFactory, this.resources, null, PageSource.VIDEO_THEATER_PAGE, false) {
            @Override
            public final boolean isTheater() {
                return true;
            }
        };
        items.add(theaterItem);
        // A publisher card follows only when the article has a publisher; the card uses a copy
        // whose extra source and name are set to the theater page and the section's source key.
        PublisherInfo publisher = theaterItem.article.publisher;
        if (publisher != null) {
            PublisherInfo publisher2 = PublisherInfo.copyWith(publisher, true);
            publisher2.extra.source = PageSource.VIDEO_THEATER_PAGE;
            publisher2.extra.name = section.source.key;
            PublisherItem publisherItem = new PublisherItem(publisher2, this.config, PublisherCardType.VIDEO_THEATER);
            // Follow and unfollow taps on this card come back to this controller.
            publisherItem.followHandler = this;
            items.add(publisherItem);
        }
    }

    private void addSections(List<ContentItem> items) {
        // Once the state is LOADED, further calls add nothing; each caller runs this before
        // setting LOADED, so the children are added once.
        if (state != AdapterState.LOADED) {
            // Each child MultiUrlNewsItem adds one or two items, and other children are skipped:
            // three child sections with publishers give six items plus the end marker.
            List<AdapterItem> sectionItems = new ArrayList<>(items.size());
            for (ContentItem item : items) {
                if (item instanceof MultiUrlNewsItem) {
                    MultiUrlNewsItem multiUrlNewsItem = (MultiUrlNewsItem) item;
                    addSectionItems(multiUrlNewsItem, sectionItems);
                }
            }
            sectionItems.add(new AdapterItem() {
                @Override
                public final int computeViewType() {
                    return VIEW_TYPE_END;
                }
            });
            // Appended after the leading cards, so with the section's two leading items
            // positionStart is 2.
            int positionStart = this.items.size();
            this.items.addAll(sectionItems);
            this.updateNotifier.notifyInserted(positionStart, sectionItems);
        }
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return null;
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return new ArrayList<>(this.items);
    }

    @Override
    public final int getCurrentIndex() {
        return this.state;
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        this.updateNotifier.addObserver(observer);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        this.updateNotifier.removeObserver(observer);
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return viewHolderFactory;
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    private boolean isFollowedByMoreCard(PublisherItem item) {
        // For an item not in the list, indexOf returns -1, so pos is 0 and the first item is
        // checked.
        int pos = this.items.indexOf(item) + 1;
        // A more card counts only when it sits directly after the publisher card.
        return pos < this.items.size() && this.items.get(pos) instanceof PublisherGroupItem;
    }

    @Override
    public final void follow(PublisherItem item, final ValueConsumer<Boolean> callback) {
        // If a more card already follows, success is reported without using RelatedLoader.
        if (isFollowedByMoreCard(item)) {
            callback.accept(true);
        } else {
            final RelatedLoader relatedLoader = new RelatedLoader(item.publisher, PublisherCardType.PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER, this.config, item.getTitle());
            relatedLoader.follow(item, new ValueConsumer<Boolean>() {
                @Override
                public final void accept(Boolean followed) {
                    // Checked again after the asynchronous follow so a more card added in the
                    // meantime is not added twice.
                    if (followed && !isFollowedByMoreCard(item)) {
                        int index = items.indexOf(item) + 1;
                        DimensionHelper sections = new DimensionHelper(relatedLoader, null, new DefaultPolicy());
                        // The card receives a hash of the loader's current item list.
                        PublisherGroupItem moreCard = new PublisherGroupItem(config, null, item.publisher.name, sections, item.publisher.extra.name, computeListHash(relatedLoader.getItemList()));
                        items.add(index, moreCard);
                        updateNotifier.notifyInserted(index, Collections.singletonList(moreCard));
                    }
                    // Called after the insert, so the caller already finds the more card in the
                    // list.
                    if (callback != null) {
                        callback.accept(followed);
                    }
                }
            });
        }
    }

    @Override
    public final void unfollow(PublisherItem item, ValueConsumer<Boolean> callback) {
        if (this.isFollowedByMoreCard(item)) {
            int pos = items.indexOf(item) + 1;
            // Removes only the more card right after the publisher card and announces one removed
            // row at that position.
            items.remove(pos);
            updateNotifier.notifyRemoved(pos, 1);
        }
        // Success is reported whether or not a card was removed.
        callback.accept(true);
    }

    private static int computeListHash(List<?> items) {
        // Order-sensitive hash seeded with 17 and multiplied by 31 per element, wrapping on int
        // overflow: elements hashing 1 and 2 give (17*31+1)*31+2 = 16370, and an empty list gives
        // 17.
        int accumulator = 17;
        for (Object i : items) {
            accumulator = accumulator * 31 + i.hashCode();
        }
        return accumulator;
    }
}
