/*
 * Turns events posted on the event bus into news-feed tracking. Most handlers resolve an article
 * id through the controller's findItemById, add a key to one of the NewsFeedTracker's id sets, and
 * queue a tracking event only when that add succeeds. As a result, each article is reported at
 * most once per set until onCacheCleared empties the sets. Items of type MultiUrlNewsItem go
 * through queueClick, and others go through queueEvent. The remaining handlers forward request
 * statistics to the EventReporter, set a city preference flag, and delete stored messages after
 * logout.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Registered on the bus by the NewsFeedController constructor. Its only state is that controller,
 * and every set it writes belongs to the controller's feedManager.
 */
final class FeedEventHandler {

    final NewsFeedController controller;

    FeedEventHandler(NewsFeedController controller2) {
        this.controller = controller2;
    }

    @Subscribe
    public final void onArticleOpened(ShareEvent shareEvent) {
        // TextUtils.isEmpty is true for both null and "", so a share without text looks nothing
        // up.
        if (!TextUtils.isEmpty(shareEvent.text)) {
            Article2 findItemById = this.controller.findItemById(shareEvent.text);
            if (findItemById != null) {
                NewsFeedTracker newsFeedTracker = this.controller.feedManager;
                // Set.add returns false for an id that is already present, so a second share of
                // the same article queues nothing until onCacheCleared clears visibleIds.
                if (newsFeedTracker.visibleIds.add(findItemById.newsId)) {
                    if (findItemById instanceof MultiUrlNewsItem) {
                        newsFeedTracker.queueClick(new ArticleShareEvent(findItemById));
                    } else {
                        newsFeedTracker.queueEvent(new ArticleShareEvent(findItemById));
                    }
                }
            }
        }
    }

    @Subscribe
    public final void onItemRead(ContentHolder contentHolder) {
        // The article id comes from the tab's news entry, and an empty or null id is skipped.
        String entryId = contentHolder.tab.getNewsEntryId();
        if (!TextUtils.isEmpty(entryId)) {
            Article2 findItemById = this.controller.findItemById(entryId);
            if (findItemById != null) {
                NewsFeedTracker newsFeedTracker = this.controller.feedManager;
                // readIds keeps the SeeAllClickEvent to one per article id.
                if (newsFeedTracker.readIds.add(findItemById.newsId)) {
                    newsFeedTracker.queueEvent(new SeeAllClickEvent(findItemById));
                }
            }
        }
    }

    @Subscribe
    public final void onItemLiked(NavigationEvent2 navigationEvent2) {
        // Private-mode tabs and tabs without a news entry are dropped before any id is read, so
        // nothing is tracked for them.
        if (navigationEvent2.tab.getMode() != BrowsingMode.Private && navigationEvent2.tab.hasNewsEntry()) {
            String entryId = navigationEvent2.tab.getNewsEntryId();
            if (!TextUtils.isEmpty(entryId)) {
                Article2 findItemById = this.controller.findItemById(entryId);
                if (findItemById != null) {
                    // Click counting and its deduplication are left to the tracker's
                    // onArticleClicked.
                    this.controller.feedManager.onArticleClicked(findItemById);
                }
            }
        }
    }

    @Subscribe
    public final void onItemWatched(ProgressEvent progressEvent) {
        if (progressEvent.tab.getMode() != BrowsingMode.Private && progressEvent.tab.hasNewsEntry()) {
            String entryId = progressEvent.tab.getNewsEntryId();
            if (!TextUtils.isEmpty(entryId)) {
                Article2 findItemById = this.controller.findItemById(entryId);
                if (findItemById != null) {
                    // This post comes before the impressionIds check, so the end time goes out on
                    // every matching event, even when the StayEvent is not queued again.
                    EventBus.post(new TimedValue(progressEvent.endTime));
                    NewsFeedTracker newsFeedTracker = this.controller.feedManager;
                    // Both times use integer division by 1000, so 2500 becomes 2 and 999 becomes
                    // 0.
                    long j = progressEvent.startTime / 1000L;
                    long j2 = progressEvent.endTime / 1000L;
                    // Progress is scaled and held to 0..1: 40 gives 0.4, 150 gives 1.0 and -5
                    // gives 0.0.
                    float f = MathUtils.clamp((progressEvent.progress) / 100.0f, 0.0f, 1.0f);
                    if (newsFeedTracker.impressionIds.add(findItemById.newsId)) {
                        newsFeedTracker.queueEvent(new StayEvent(findItemById, j, j2, f));
                    }
                }
            }
        }
    }

    @Subscribe
    public final void onItemVisible(NamedValue namedValue) {
        Article2 findItemById = this.controller.findItemById(namedValue.value);
        if (findItemById != null) {
            NewsFeedTracker newsFeedTracker = this.controller.feedManager;
            // expandedIds keeps the BrowserTapToFullEvent to one per article.
            if (newsFeedTracker.expandedIds.add(findItemById.newsId)) {
                newsFeedTracker.queueEvent(new BrowserTapToFullEvent(findItemById));
            }
        }
    }

    @Subscribe
    public final void onItemSaved(ItemSavedEvent itemSavedEvent) {
        Article2 findItemById = this.controller.findItemById(itemSavedEvent.articleId);
        if (findItemById != null) {
            NewsFeedTracker newsFeedTracker = this.controller.feedManager;
            boolean z = itemSavedEvent.enabled;
            // The key pairs the id with the new state, for example "a1:t" for saved and "a1:f" for
            // unsaved. Each direction is therefore reported once per article, and repeated toggles
            // add nothing.
            String str = new StringBuilder().append(findItemById.newsId).append(z ? ":t" : ":f").toString();
            if (newsFeedTracker.feedbackIds.add(str)) {
                newsFeedTracker.queueEvent(new ReaderModeEvent(findItemById, z));
            }
        }
    }

    @Subscribe
    public final void onSyncResult(RequestStatsEvent requestEvent) {
        EventReporter eventReporter = this.controller.eventReporter;
        long j = requestEvent.duration;
        // Only a result equal to SUCCESS counts as success. The status code and the result's
        // status value are passed along either way.
        boolean equals = requestEvent.result.equals(FetchResult2.SUCCESS);
        int i = requestEvent.statusCode;
        String str = requestEvent.result.statusValue;
        // Kinds that map to no event type give null, and the request is then dropped without being
        // reported.
        FeedRequestEventType eventType = EventReporter.toEventType(requestEvent.kind);
        if (eventType != null) {
            ReportedEvent reportedEvent = new ReportedEvent(eventType, j, equals, i, str);
            // The event is queued, a flush is scheduled, and an upload is requested whenever the
            // queue then holds any item.
            eventReporter.eventQueue.addLimited(reportedEvent);
            eventReporter.scheduleFlush();
            if (eventReporter.eventQueue.items.size() > 0) {
                eventReporter.uploadScheduler.scheduleSend(true);
            }
        }
    }

    @Subscribe
    public final void onCacheCleared(NewsDataClearedEvent clearedEvent) {
        NewsFeedTracker newsFeedTracker = this.controller.feedManager;
        // Clears every id set the handlers above deduplicate against, along with the three feed
        // cache maps, so later events for the same articles are reported again. A flush and an
        // info send are then scheduled.
        newsFeedTracker.clickedIds.clear();
        newsFeedTracker.hiddenIds.clear();
        newsFeedTracker.loggedIds.clear();
        newsFeedTracker.requestedIds.clear();
        newsFeedTracker.viewIds.clear();
        newsFeedTracker.visibleIds.clear();
        newsFeedTracker.impressionIds.clear();
        newsFeedTracker.sharedIds.clear();
        newsFeedTracker.reportedIds.clear();
        newsFeedTracker.dismissedIds.clear();
        newsFeedTracker.pendingImpressionIds.clear();
        newsFeedTracker.readIds.clear();
        newsFeedTracker.feedCache.articleEntries.clear();
        newsFeedTracker.feedCache.groupEntries.clear();
        newsFeedTracker.feedCache.contentEntries.clear();
        newsFeedTracker.expandedIds.clear();
        newsFeedTracker.feedbackIds.clear();
        newsFeedTracker.scheduleFlush();
        newsFeedTracker.infoSender.scheduleSend(true);
    }

    @Subscribe
    public final void onAccountChanged(TextEvent textEvent) {
        String str = textEvent.text;
        NewsFeedPrefs newsFeedPrefs = this.controller.newsFeedPrefs;
        // Only text equal to the last located city sets the flag, and other text is ignored. A
        // null text would throw in equals.
        if (str.equals(NewsFeedPrefs.getLastLocatedCity())) {
            NewsFeedPrefs newsFeedPrefs2 = this.controller.newsFeedPrefs;
            NewsFeedPrefs.setEverSelectedLocatedCategory(true);
        }
    }

    @Subscribe
    public final void onLogout(LogoutEvent logoutEvent) {
        AppContext.getInstance();
        // Messages are deleted only when the account state reports no login at the time the logout
        // event arrives.
        if (!AccountState.isLoggedIn()) {
            NewsFeedController.deleteAllMessages(this.controller);
        }
    }
}
