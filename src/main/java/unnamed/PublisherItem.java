/*
 * Model for one publisher card: it holds the publisher, its controller and the card type, which
 * also gives the view type. The followed flag on the publisher's extra data is seeded from the
 * card type and refreshed whenever the controller reports the followed set to onItems. A bound
 * holder registers through setBindingListener, which also subscribes this item to the controller's
 * item updates.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class PublisherItem extends VisibleItem implements CollapsibleItem, ItemsCallback {
    /**
     * Each id is drawn from IdGenerator at class load, and PublisherCardType wraps them one to
     * one.
     */
    static final int TYPE_PUBLISHER_BAR = IdGenerator.nextId();
    static final int TYPE_VIDEO_DETAIL = IdGenerator.nextId();
    public static final int TYPE_VIDEO_THEATER = IdGenerator.nextId();
    static final int TYPE_PUBLISHER_DETAIL = IdGenerator.nextId();
    static final int TYPE_FOLLOWING_PUBLISHERS = IdGenerator.nextId();
    static final int TYPE_PUBLISHERS_CAROUSEL_FEED = IdGenerator.nextId();
    static final int TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED = IdGenerator.nextId();
    static final int TYPE_PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER = IdGenerator.nextId();
    static final int TYPE_COMPOSITE_INNER_PUBLISHER = IdGenerator.nextId();
    final NewsFeedController controller;
    final PublisherCardType type;
    public final PublisherInfo publisher;
    public FollowHandler followHandler;
    /**
     * Set by FollowResultCallback after a successful handler call; the card holder reads it for
     * the expand icon and to restore the expanded state.
     */
    boolean following;
    private BooleanCallback listener;

    public PublisherItem(PublisherInfo publisher, NewsFeedController controller, PublisherCardType type) {
        super(true);
        this.publisher = publisher;
        // Starts true only for bar and following-list cards; onItems and PublisherStateCallback
        // overwrite it later.
        this.publisher.extra.followed =
                type == PublisherCardType.PUBLISHER_BAR || type == PublisherCardType.FOLLOWING_PUBLISHERS;
        this.controller = controller;
        this.type = type;
    }

    final void unregisterListener(DataListener listener) {
        this.controller.contentStore.dataListeners.removeListener(listener);
    }

    // Called when getting information about followed publishers
    @Override
    public final void onItems(Set<PublisherInfo> set) {
        // Linear search for this publisher in the reported set; an empty set leaves flag false, so
        // the publisher counts as not followed.
        boolean flag = false;
        Iterator<PublisherInfo> iterator = set.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            PublisherInfo publisherInfo = iterator.next();
            if (this.publisher.equals(publisherInfo)) {
                flag = true;
                break;
            }
        }
        while (true);
        if (this.listener != null) {
            this.listener.onResult(flag);
        }
        this.publisher.extra.followed = flag;
    }

    final void setBindingListener(BooleanCallback listener) {
        this.listener = listener;
        if (this.listener != null) {
            this.controller.addItemsListener(this);
        } else {
            this.controller.removeItemsListener(this);
        }
    }

    @Override
    public final boolean isValid() {
        return true;
    }


    @Override
    public final void onActivated() {
        NewsFeedController controller = this.controller;
        PublisherInfo publisher = this.publisher;
        NewsFeedTracker tracker = controller.feedManager;
        // requestedIds deduplicates by the publisher's string form, so only the first activation
        // of a tracked publisher queues an impression.
        if (publisher.extra.trackingId == null ||
                !tracker.requestedIds.add(publisher.toString())) {
            return;
        }
        tracker.queueClick(new PublisherImpressionEvent(publisher));
    }

    public final String getTitle() {
        return this.publisher.extra.title;
    }

    @Override
    public final int computeViewType() {
        return this.type.typeId;
    }
}
