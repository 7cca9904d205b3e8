/*
 * Keeps a cached list of followed publishers and keeps it in step with the server. It also stores
 * per-publisher view timestamps, which are persisted through NewsFeedPrefs. A sync needs a device
 * id from the loader; when none is present, requests fail at once. While a sync is running,
 * further sync requests are queued rather than started. When the sync completes, the queued
 * callbacks and the change listeners receive the result. Follow and unfollow requests go out
 * through VideoFollowRequest, and ItemUpdateCallback then changes the cached list to match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContentStore {

    public final ApiFactory session;
    /**
     * The listener added in the constructor calls syncItems(null, false), so a sync started this
     * way reports only to change listeners and queued callbacks.
     */
    public ObservableValue<DeviceIdRequest> loader;
    public ListenerSet<ItemsCallback> changeListeners;
    public ListenerSet<DataListener> dataListeners;
    public ListenerSet<RefreshListener2> refreshListeners;
    /**
     * Maps publisher id to its last view time; every change made in this document is written back
     * with setFollowingPublisherTimestamps.
     */
    final Map<String, Long> expiryTimes;
    /**
     * Callbacks that asked for a sync while one was already running; they are answered and cleared
     * when that sync finishes.
     */
    ListenerSet<SyncCallback> pendingCallbacks;
    /**
     * Null until the first successful sync; the cachedOnly path and the failure fallback both
     * depend on it being set.
     */
    public List<PublisherInfo> items;
    /**
     * Prevents a second network sync from starting while one is in flight.
     */
    public boolean syncing;
    private final NewsFeedPrefs store;

    public ContentStore(NewsFeedPrefs store, DeviceIdLoader loader, ApiFactory session) {
        this.changeListeners = new ListenerSet<>();
        this.dataListeners = new ListenerSet<>();
        this.refreshListeners = new ListenerSet<>();
        this.pendingCallbacks = new ListenerSet<>();
        this.store = store;
        this.expiryTimes = NewsFeedPrefs.getFollowingPublisherTimestamps();
        this.session = session;
        this.loader = new ObservableValue<>(loader, true);
        this.loader.addListener(() -> ContentStore.this.syncItems(null, false));
    }

    static void notifyChangeListeners(ContentStore store, Set<PublisherInfo> items) {
        for (ItemsCallback listener : store.changeListeners) {
            listener.onItems(items);
        }
    }

    final void refreshAll() {
        NewsFeedPrefs.setPromptOpenFollowingVideos(true);
        for (RefreshListener2 listener : this.refreshListeners) {
            listener.onComplete();
        }
    }

    /**
     * Answers false straight away when there is no device id; otherwise it POSTs to follow or
     * DELETEs to unfollow, and ItemUpdateCallback applies the local change.
     */
    public final void updateItem(PublisherInfo item, ValueConsumer<Boolean> callback, boolean follow) {
        DeviceIdRequest id = this.loader.value;
        if (id == null) {
            callback.accept(false);
        }
        else {
            RequestSender caller = new RequestSender(session);
            VideoFollowRequest request = new VideoFollowRequest(caller, id);
            ItemUpdateCallback cb = new ItemUpdateCallback(this, item, callback, follow);
            if (follow) {
                request.followVideo(item.publisherId, HttpMethod2.POST, cb);
            }
            else {
                request.followVideo(item.publisherId, HttpMethod2.DELETE, cb);
            }
        }
    }

    public final void syncItems(SyncCallback c, boolean cachedOnly) {
        // On this path c is called unconditionally, so it must be non-null; the caller receives a
        // fresh copy, so the cached list cannot be changed through it.
        if (cachedOnly) {
            if (items != null) {
                c.onSuccess(new LinkedHashSet<>(items));
            }
            else {
                c.onFailure();
            }
        }
        else {
            DeviceIdRequest id = this.loader.value;
            if (id == null) {
                if (c != null) {
                    c.onFailure();
                }
            }
            else if (syncing) {
                if (c != null) {
                    this.pendingCallbacks.add(c);
                }
            }
            else {
                syncing = true;
                RequestSender caller = new RequestSender(session);
                new FollowedVideosUriBuilder(caller, id).load(new SyncCallback() {

                    public void onSuccess(Set<PublisherInfo> loaded) {
                        // The list is replaced before any callback runs, so hasItem and isStale
                        // inside those callbacks see the new data.
                        ContentStore.this.items = new ArrayList<>(loaded);
                        // Drop timestamps of publishers no longer followed; refresh when one has newer content.
                        boolean cleared = false;
                        Iterator<Map.Entry<String, Long>> iter = ContentStore.this.expiryTimes.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, Long> entry = iter.next();
                            boolean found = false;
                            for (PublisherInfo item : loaded) {
                                String id = entry.getKey();
                                if (item.publisherId.equals(id)) {
                                    found = true;
                                    Long lastViewTime = entry.getValue();
                                    // A view time of 1000 with an update time of 1500 triggers
                                    // refreshAll; a value of -1 (set on follow) or 0 is skipped.
                                    // refreshAll can fire once for each matching publisher.
                                    if (lastViewTime != null && 0 < lastViewTime && lastViewTime < item.lastUpdateTime) {
                                        ContentStore.this.refreshAll();
                                    }
                                    break;
                                }
                            }
                            if (! found) {
                                cleared = true;
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while the map is being walked.
                                iter.remove();
                            }
                        }
                        // The map is persisted only when an entry was dropped, so an unchanged map
                        // costs no write.
                        if (cleared) {
                            NewsFeedPrefs.setFollowingPublisherTimestamps(ContentStore.this.expiryTimes);
                        }
                        // c and the change listeners get a read-only view of loaded, while the
                        // queued callbacks below get loaded itself.
                        Set<PublisherInfo> finalItems = Collections.unmodifiableSet(loaded);
                        if (c != null) {
                            c.onSuccess(finalItems);
                        }
                        boolean match = loaded != null;
                        ListenerSet<SyncCallback> callbacks = pendingCallbacks;
                        Iterator<SyncCallback> pendingIter = callbacks.iterator();
                        while (pendingIter.hasNext()) {
                            SyncCallback pending = pendingIter.next();
                            if (match) {
                                pending.onSuccess(loaded);
                            }
                            else {
                                pending.onFailure();
                            }
                        }
                        syncing = false;
                        callbacks.removeAll();
                        Iterator<ItemsCallback> listenerIter = ContentStore.this.changeListeners.iterator();
                        while (listenerIter.hasNext()) {
                            ItemsCallback cb = listenerIter.next();
                            cb.onItems(finalItems);
                        }
                    }

                    public void onFailure() {
                        if (c != null) {
                            if (items != null) {
                                // Falls back to the cached list, which the cachedOnly path turns
                                // into a success with a copy.
                                syncItems(c, true);
                            }
                            else {
                                c.onFailure();
                            }
                        }
                        Set<PublisherInfo> snapshot;
                        boolean match;
                        // Queued callbacks also get the cached snapshot when one exists, and a
                        // failure only when nothing has been cached yet.
                        if (items != null) {
                            snapshot = new LinkedHashSet<>(items);
                        }
                        else {
                            snapshot = null;
                        }
                        match = snapshot != null;
                        ListenerSet<SyncCallback> callbacks = pendingCallbacks;
                        Iterator<SyncCallback> pendingIter = callbacks.iterator();
                        while (pendingIter.hasNext()) {
                            SyncCallback pending = pendingIter.next();
                            if (match) {
                                pending.onSuccess(snapshot);
                            }
                            else {
                                pending.onFailure();
                            }
                        }
                        syncing = false;
                        callbacks.removeAll();
                    }
                });
            }
        }
    }

    /**
     * Rewrites the whole map to preferences on every call.
     */
    public final void setExpiry(String item, long viewTime) {
        this.expiryTimes.put(item, viewTime);
        NewsFeedPrefs.setFollowingPublisherTimestamps(this.expiryTimes);
    }

    /**
     * A publisher is stale only when it has a recorded view time earlier than its lastUpdateTime;
     * for example, 1000 < 1500 gives true, and no entry gives false.
     */
    public final boolean isStale(PublisherInfo item) {
        Long lastViewTime = this.expiryTimes.get(item.publisherId);
        return lastViewTime != null && lastViewTime.longValue() < item.lastUpdateTime;
    }

    /**
     * Searches the cached list linearly for a matching publisherId; it returns false when nothing
     * has been cached yet or when nothing matches.
     */
    public final boolean hasItem(String id) {
        PublisherInfo item;
        if (items != null) {
            Iterator<PublisherInfo> iter = items.iterator();
            do {
                if (!iter.hasNext()) {
                    item = null;
                    break;
                }
                PublisherInfo info = iter.next();
                if (info.publisherId.equals(id)) {
                    item = info;
                    break;
                }
            }
            while (true);
        }
        else {
            item = null;
        }
        return item != null;
    }
}
