/*
 * Collects news-feed interaction events into four bounded queues and uploads them, together with
 * session info, to the feed server. Feed callbacks record shown, clicked, reported and removed
 * articles in per-id sets and an ArticleCache. enqueue adds an event, requests a flush and, past a
 * size threshold, asks eventsSender for an early send. The main-looper handler runs sendEvents for
 * message 1, sendSessionInfo for message 2 and the flush task for message 3. sendEvents freezes
 * the queues into snapshot fields that EventsCallback later reconciles, and it needs markReady and
 * a session from SessionObserver first.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class NewsFeedTracker implements FeedEventListener {

    /**
     * These are the timings passed to the two EventBatchers. Events use the one-minute interval
     * and session info uses the one-hour interval. Both share the retry interval and the 30-second
     * minimum delay.
     */
    private static final long eventFlushIntervalMs = TimeUnit.MINUTES.toMillis(1);
    private static final long infoFlushIntervalMs = TimeUnit.HOURS.toMillis(1);
    private static final long retryIntervalMs = TimeUnit.MINUTES.toMillis(5);
    private static final long minDelayMs = TimeUnit.SECONDS.toMillis(30);

    // Maps device parameter names to their short codes.
    private static final HashMap<String, String> paramCodes = new HashMap<>(13);

    final Logger logger = new Logger("NewsFeedLogger");

    final ApiFactory apiFactory;
    public final SharedPreferences prefs;
    private final ValueObserver<DeviceIdRequest> sessionListener;
    public final Handler handler;
    public final EventBatcher eventsSender;
    public final EventBatcher infoSender;

    /**
     * Per-article id sets, all cleared for an article by removeArticleState. clickedIds and
     * reportedIds also make click and feedback reporting happen once per id while the id stays in
     * the set.
     */
    public final Set<String> clickedIds;
    public final Set<String> visibleIds;
    public final Set<String> impressionIds;
    public final Set<String> viewIds;
    public final Set<String> hiddenIds;
    public final Set<String> loggedIds;
    /**
     * Holds ids whose items were removed after being requested but before being dismissed.
     * EventsCallback consumes them when their impression upload succeeds.
     */
    public final Set<String> pendingImpressionIds;
    public final Set<String> requestedIds;
    public final Set<String> dismissedIds;
    public final Set<String> sharedIds;
    public final Set<String> reportedIds;
    public final Set<String> expandedIds;
    public final Set<String> feedbackIds;
    public final Set<String> readIds;

    public final ArticleCache feedCache;
    /**
     * Counts distinct clicked articles and is persisted under FEEDBACK_TRACKER_ARTICLES_CLICKED.
     * While it stays below 15, the early-send threshold is lower.
     */
    public int articlesClicked;

    /**
     * Each live queue pairs with a snapshot field that is non-null from the moment sendEvents
     * takes it until EventsCallback clears it.
     */
    public final BoundedList<NewsFeedEvent> viewQueue;
    List<NewsFeedEvent> viewQueueSnapshot;
    public final BoundedList<NewsFeedEvent> eventQueue;
    List<NewsFeedEvent> eventQueueSnapshot;
    public final BoundedList<NewsFeedEvent> feedbackQueue;
    List<NewsFeedEvent> feedbackQueueSnapshot;
    final BoundedList<NewsFeedEvent> sessionQueue;
    List<NewsFeedEvent> sessionQueueSnapshot;

    /**
     * Guards sessionInfo, which both sendSessionInfo and SessionObserver write.
     */
    final Object sessionLock = new Object();
    /**
     * Holds stores that ReportShownFeedRunnable received before ready was set. Being a set, it
     * keeps a store only once.
     */
    final HashSet<ArticleStore> deferredFeeds = new HashSet<>();

    public boolean enabled = true;
    /**
     * Set by markReady. Until then scheduleFlush, onFeedItemsShown, onPublisherItemsShown and
     * onItemsRemoved return early, and sendEvents does nothing.
     */
    boolean ready;
    Map<String, String> extraParams;
    DeviceIdRequest currentSession;
    boolean sendingSessionInfo;
    JSONObject sessionInfo;
    final OptionalValue sessionInfoCallbacks = new OptionalValue();

    /**
     * Flush requests since the last reset. The first one posts the delayed message 3, and later
     * ones only increase the count.
     */
    public int flushRequests;

    static {
        paramCodes.put("app_language", "nfd1");
        paramCodes.put("app_version", "nfd2");
        paramCodes.put("country", "nfd3");
        paramCodes.put("manufacturer", "nfd4");
        paramCodes.put("news_device_id", "nfd5");
        paramCodes.put("opera_id", "nfd6");
        paramCodes.put("os", "nfd7");
        paramCodes.put("phone_model", "nfd8");
        paramCodes.put("product", "nfd9");
        paramCodes.put("screen_height", "nfd10");
        paramCodes.put("screen_width", "nfd11");
        paramCodes.put("system_language", "nfd12");
        paramCodes.put("timezone", "nfd13");
    }

    public NewsFeedTracker(DeviceIdLoader loader, ApiFactory factory) {
        clickedIds = new HashSet<>();
        impressionIds = new HashSet<>();
        readIds = new HashSet<>();
        hiddenIds = new HashSet<>();
        sharedIds = new HashSet<>();
        visibleIds = new HashSet<>();
        loggedIds = new HashSet<>();
        feedbackIds = new HashSet<>();
        expandedIds = new HashSet<>();
        viewIds = new HashSet<>();
        requestedIds = new HashSet<>();
        dismissedIds = new HashSet<>();
        reportedIds = new HashSet<>();
        pendingImpressionIds = new HashSet<>();

        feedCache = new ArticleCache();
        // Messages are handled on the main looper, so the sends it triggers run on the main
        // thread.
        handler = new TrackerHandler(this, Looper.getMainLooper());
        prefs = AppContext.getPreferences(PrefName.NEWSFEED);
        eventsSender = new EventBatcher("EVENTS", 1, eventFlushIntervalMs, retryIntervalMs, minDelayMs, handler, false);
        infoSender = new EventBatcher("INFO", 2, infoFlushIntervalMs, retryIntervalMs, minDelayMs, handler, true);
        this.sessionListener = new SessionObserver(this, loader);
        // SessionObserver.onValueChanged calls into eventsSender and infoSender, so both senders
        // are built before the observer is registered.
        loader.observe(sessionListener);
        apiFactory = factory;

        eventQueue = new BoundedList<>(1000);
        feedbackQueue = new BoundedList<>(500);
        viewQueue = new BoundedList<>(500);
        sessionQueue = new BoundedList<>(500);

        extraParams = Collections.emptyMap();
        // Restores the click count that onArticleClicked persists.
        articlesClicked = prefs.getInt("FEEDBACK_TRACKER_ARTICLES_CLICKED", 0);

        AsyncTaskHelper.executeOnExecutorSafely(AppContext.backgroundExecutor(), new EventUploadTask(this), new Void[0]);
        AppContext.ensureInitialized();
    }

    /**
     * Static setters used by the callback classes. Each one clears one field and returns the
     * cleared value.
     */
    static List clearEventQueueSnapshot(NewsFeedTracker tracker) {
        tracker.eventQueueSnapshot = null;
        return null;
    }

    static List clearFeedbackQueueSnapshot(NewsFeedTracker tracker) {
        tracker.feedbackQueueSnapshot = null;
        return null;
    }

    static List clearSessionQueueSnapshot(NewsFeedTracker tracker) {
        tracker.sessionQueueSnapshot = null;
        return null;
    }

    static List clearViewQueueSnapshot(NewsFeedTracker tracker) {
        tracker.viewQueueSnapshot = null;
        return null;
    }

    static boolean clearSendingSessionInfo(NewsFeedTracker tracker) {
        tracker.sendingSessionInfo = false;
        return false;
    }

    static void resetArticleDismissed(NewsFeedTracker tracker, String id) {
        tracker.resetArticleState(id, true);
    }

    /**
     * Sets the on-screen duration of the article's most recent impression. It scans at most the
     * last 100 queued events from newest to oldest and stops at the first ImpressionEvent with the
     * article's id. It writes a duration in seconds only if the duration is still negative and a
     * start uptime is set. For example, startUptime 12000 and now 15500 give 3.5.
     */
    public static void updateElapsedTime(BoundedList<NewsFeedEvent> queue, Article2 article) {
        List<NewsFeedEvent> pending = Collections.unmodifiableList(queue.items);
        // An older matching impression beyond the last 100 events is never reached.
        if (pending.size() > 100) {
            pending = pending.subList(pending.size() - 100, pending.size());
        }
        // SystemClock.uptimeMillis pauses during deep sleep, so startUptime has to come from the
        // same clock for the subtraction to make sense.
        long nowMs = SystemClock.uptimeMillis();
        for (int i = pending.size() - 1; i >= 0; i--) {
            NewsFeedEvent event = pending.get(i);
            if (event instanceof ImpressionEvent) {
                ImpressionEvent ie = (ImpressionEvent)event;
                if (TextUtils.equals(article.trackingInfo.articleId, ie.newsEntryId)) {
                    if (ie.duration < 0 && ie.startUptime >= 0) {
                        ie.duration = (nowMs - ie.startUptime) / 1000.0;
                    }
                    // Only the newest match is considered, even when its duration was already set.
                    break;
                }
            }
        }
    }

    /**
     * Forgets every per-id flag of a removed article. Feedback ids carry :t and :f suffixes, so
     * both variants are removed.
     */
    private void removeArticleState(Article2 article) {
        String id = article.trackingInfo.articleId;
        loggedIds.remove(id);
        hiddenIds.remove(id);
        viewIds.remove(id);
        clickedIds.remove(id);
        impressionIds.remove(id);
        visibleIds.remove(id);
        sharedIds.remove(id);
        reportedIds.remove(id);
        expandedIds.remove(id);
        feedbackIds.remove(id + ":t");
        feedbackIds.remove(id + ":f");
        readIds.remove(id);
        // An article that was requested but not dismissed waits in pendingImpressionIds. Otherwise
        // it is dropped from that set and resetArticleState(id, false) clears its dismissed flag
        // in the cache and removes it from requestedIds and dismissedIds.
        if (requestedIds.contains(id) && !dismissedIds.contains(id)) {
            pendingImpressionIds.add(id);
        } else {
            pendingImpressionIds.remove(id);
            resetArticleState(id, false);
        }
    }

    /**
     * Both logTimedEvent and logEvent go to sessionQueue through queueAction.
     */
    public final void logTimedEvent(Post post, String source, long position,
                                    String edition, long startTs, long duration, String userId, String metadata) {
        PostActionEvent e = new PostActionEvent(post, source, position, edition, startTs, duration, userId, metadata);
        queueAction(e);
    }

    public final void logEvent(Post post, String eventType, String previewId, long position,
                               String edition, long startTs, long duration, String userId, String metadata) {
        PostShareEvent e = new PostShareEvent(post, eventType, previewId, position, edition, startTs, duration, userId, metadata);
        queueAction(e);
    }

    /**
     * Decides between an early-send threshold of 5 and one of 25 in enqueue, and is also passed
     * into each AnalyticsPayload.
     */
    final boolean isClickLimitNotReached() {
        return articlesClicked < 15;
    }

    /**
     * Events stay in their live queue during an upload until EventsCallback removes them, so
     * in-flight events are counted too.
     */
    final int pendingEventCount() {
        return (eventQueue.items.size() + feedbackQueue.items.size()
                    + viewQueue.items.size() + sessionQueue.items.size());
    }

    /**
     * Zeroing the count makes the next scheduleFlush post a new delayed message 3.
     */
    static int resetFlushRequests(NewsFeedTracker tracker) {
        tracker.flushRequests = 0;
        return 0;
    }

    static boolean markReady(NewsFeedTracker tracker) {
        tracker.ready = true;
        return true;
    }

    /**
     * Starts an events upload only when the tracker is ready, has a session, and has neither an
     * event nor a feedback snapshot in flight. With nothing queued it just resets the sender.
     * Otherwise it snapshots all four queues, builds an AnalyticsPayload and sends it to the
     * log_session_events path under the feed URL, with EventsCallback handling the result.
     */
    static void sendEvents(NewsFeedTracker tracker) {
        if (tracker.ready && tracker.currentSession != null
                && tracker.eventQueueSnapshot == null && tracker.feedbackQueueSnapshot == null) {

            if (tracker.pendingEventCount() <= 0) {
                tracker.eventsSender.reset();
            } else {
                AnalyticsPayload analytics;
                tracker.eventQueueSnapshot = tracker.eventQueue.snapshot();
                tracker.feedbackQueueSnapshot = tracker.feedbackQueue.snapshot();
                tracker.sessionQueueSnapshot = tracker.sessionQueue.snapshot();
                tracker.viewQueueSnapshot = tracker.viewQueue.snapshot();
                analytics = new AnalyticsPayload(
                        new RequestSender(tracker.apiFactory), tracker.currentSession,
                        tracker.isClickLimitNotReached(), tracker.extraParams, tracker.eventQueueSnapshot,
                        tracker.feedbackQueueSnapshot, tracker.sessionQueueSnapshot, tracker.viewQueueSnapshot);
                UploadResultCallback callback = new EventsCallback(tracker);
                URL baseUrl = analytics.user.feed.newsFeedUrl;
                // The URL is rebuilt from the base URL's protocol, authority and path before the
                // endpoint and query parameters are appended. rts is the current time in whole
                // seconds: 12345678 ms becomes 12345.
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme(baseUrl.getProtocol()).encodedAuthority(baseUrl.getAuthority()).encodedPath(baseUrl.getPath())
                        .appendEncodedPath("log_session_events").appendQueryParameter("product", "mini")
                        .appendQueryParameter("features", String.valueOf(analytics.user.flags))
                        .appendQueryParameter("realtime", String.valueOf(analytics.optedIn))
                        .appendQueryParameter("rts", String.valueOf(System.currentTimeMillis() / 1000L));
                NetworkRequest request = new NetworkRequest(uriBuilder.build().toString(), analytics.payload);
                analytics.connection.onResponseReceived(request, new CallbackAdapter(callback));
            }
        }
    }

    /**
     * Uploads session parameters when a session exists, one upload at a time, using the
     * sendingSessionInfo flag that InfoCallback clears. The params are stored in sessionInfo under
     * sessionLock, and a present sessionInfoCallbacks runnable is run before the request goes to
     * the log_session_info path.
     */
    static void sendSessionInfo(NewsFeedTracker tracker) {
        if (tracker.currentSession != null && !tracker.sendingSessionInfo) {
            tracker.sendingSessionInfo = true;
            LogCategory category = LogCategory.NEWSFEED;
            ApiFactory apiFactory = tracker.apiFactory;
            DeviceIdRequest request = tracker.currentSession;
            SessionParamsBuilder builder = new SessionParamsBuilder(new RequestSender(apiFactory), request);
            JSONObject params = SessionParamsBuilder.buildSessionParams(tracker.currentSession);
            synchronized (tracker.sessionLock) {
                tracker.sessionInfo = params;
            }
            if (tracker.sessionInfoCallbacks.isPresent()) {
                ((Runnable) tracker.sessionInfoCallbacks.get()).run();
            }
            UploadResultCallback callback = new InfoCallback(tracker);
            URL baseUrl = builder.user.feed.newsFeedUrl;
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(baseUrl.getProtocol()).encodedAuthority(baseUrl.getAuthority()).encodedPath(baseUrl.getPath())
                    .appendEncodedPath("log_session_info").appendQueryParameter("features", String.valueOf(builder.user.flags))
                    .appendQueryParameter("rts", String.valueOf(System.currentTimeMillis() / 1000L));
            NetworkRequest request2 = new NetworkRequest(uriBuilder.build().toString(), params.toString());
            builder.connection.onResponseReceived(request2, new CallbackAdapter(callback));
        }
    }

    public final String getLogKeyFor(FeedSource feed) {
        return feedCache.logKeyFor(feed);
    }

    /**
     * The task receives the current flushRequests count.
     */
    public final void startFlushTask() {
        AsyncTaskHelper.executeOnExecutorSafely(AppContext.backgroundExecutor(), new EventUploadTask2(this, flushRequests), new Void[0]);
    }

    /**
     * The set makes each article count once, so a repeat click neither increments the persisted
     * counter nor queues another ClickEvent.
     */
    public final void onArticleClicked(Article2 article) {
        if (clickedIds.add(article.trackingInfo.articleId)) {
            articlesClicked++;
            // apply writes in the background, so the caller is not blocked on disk.
            prefs.edit().putInt("FEEDBACK_TRACKER_ARTICLES_CLICKED", articlesClicked).apply();
            EventBus.post(new ArticleOpenedEvent(article.type));
            ClickEvent e = new ClickEvent(article);
            queueEvent(e);
        }

    }

    /**
     * Queues a not-interested feedback event once per article id. Because reportedIds is shared
     * with onArticleViewed, whichever runs first for an id wins. Multi-URL items go to
     * feedbackQueue and others to eventQueue, and an early send is requested in both cases.
     */
    public final void onArticleVisible(Article2 article, List<Tag> tags, boolean webPage) {
        PageSource source = webPage ? PageSource.WEB_PAGE : PageSource.NATIVE;
        if (reportedIds.add(article.trackingInfo.articleId)) {
            if (article instanceof MultiUrlNewsItem) {
                queueClick(new FeedbackNotInterestedEvent(article, tags, source.label));
            } else {
                FeedbackNotInterestedEvent e = new FeedbackNotInterestedEvent(article, tags, source.label);
                queueEvent(e);
            }
            eventsSender.scheduleSend(true);
        }
    }

    /**
     * Works like onArticleVisible but queues an inappropriate-feedback event, under the same
     * once-per-id rule.
     */
    public final void onArticleViewed(Article2 article, List<Tag> tags, boolean webPage) {
        PageSource source = webPage ? PageSource.WEB_PAGE : PageSource.NATIVE;
        if (reportedIds.add(article.trackingInfo.articleId)) {
            if (article instanceof MultiUrlNewsItem) {
                queueClick(new FeedbackInappropriateEvent(article, tags, source.label));
            } else {
                FeedbackInappropriateEvent event = new FeedbackInappropriateEvent(article, tags, source.label);
                queueEvent(event);
            }
            eventsSender.scheduleSend(true);
        }
    }

    public final void queueEvent(NewsFeedEvent event) {
        enqueue(eventQueue, event);
        LogCategory category = LogCategory.NEWSFEED;
        (new Object[1])[0] = event.toString();
    }

    /**
     * Sets the cache's dismissed flag to the given value and removes the id from requestedIds and
     * dismissedIds.
     */
    public final void resetArticleState(String id, boolean dismissed) {
        feedCache.setDismissed(id, dismissed);
        requestedIds.remove(id);
        dismissedIds.remove(id);
    }

    /**
     * Records each shown item in feedCache unless its id is dismissed. A channel item gets an
     * ArticleEntry keyed by channel id only if none exists yet. Articles and group members go
     * through addArticle. A group itself is added even when all of its members are dismissed.
     */
    public final void onFeedItemsShown(List<ContentItem> items) {
        // Items shown before the tracker is ready are skipped here. ReportShownFeedRunnable defers whole feeds
        // for that case instead.
        if (!ready) return;
        for (ContentItem item : items) {
            if (item instanceof ChannelNewsItem) {
                ChannelNewsItem ad = (ChannelNewsItem)item;
                if (!dismissedIds.contains(ad.channelId)) {
                    String channelId = ad.channelId;
                    if (!feedCache.entries.containsKey(channelId)) {
                        ArticleEntry info = new ArticleEntry(ad.type, ad.trackingInfo.requestId, ad.source, null);
                        feedCache.entries.put(channelId, info);
                    }
                }
            } else if (item instanceof Article2) {
                Article2 article = (Article2)item;
                if (!dismissedIds.contains(article.trackingInfo.articleId)) {
                    feedCache.addArticle(article);
                }
            } else if (item instanceof NewsGroup) {
                feedCache.addGroup((NewsGroup)item);
                for (Article2 article : ((NewsGroup)item).articles) {
                    if (!dismissedIds.contains(article.trackingInfo.articleId)) {
                        feedCache.addArticle(article);
                    }
                }
            }
        }
    }

    /**
     * Adds an entry tagged with the publisher id only for ids that are neither dismissed nor
     * already cached, so a second showing keeps the first entry.
     */
    public final void onPublisherItemsShown(List<ContentItem2> items, String publisherId) {
        if (!ready) return;
        for (ContentItem2 item : items) {
            if (!dismissedIds.contains(item.getId())) {
                if (!feedCache.entries.containsKey(item.getId())) {
                    // infraFeedback is the server's tracking string of a social item, its
                    // counterpart of an article's request id.
                    ArticleEntry info = new ArticleEntry(item.getType(), item.infraFeedback, null, publisherId);
                    feedCache.entries.put(item.getId(), info);
                }
            }
        }
    }

    /**
     * Null and empty maps both become the shared empty map. Clearing params that are already empty
     * returns without a flush, while a non-empty map is stored as given and schedules one.
     */
    public final void setExtraParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            if (extraParams.isEmpty()) {
                return;
            }
            extraParams = Collections.emptyMap();
        } else {
            extraParams = params;
        }
        scheduleFlush();
    }

    /**
     * The event goes through addLimited, then a flush is scheduled. With 4 events pending and
     * fewer than 15 clicks, the fifth event brings the count to 5 and triggers scheduleSend. At 15
     * or more clicks the early send waits until 25.
     */
    public final void enqueue(BoundedList<NewsFeedEvent> queue, NewsFeedEvent event) {
        queue.addLimited(event);
        scheduleFlush();
        if (pendingEventCount() >= (isClickLimitNotReached() ? 5 : 25)) {
            eventsSender.scheduleSend(true);
        }
    }

    /**
     * Coalesces flushes: only the first request after a reset posts message 3 with a five-second
     * delay. For example, three calls within that window post one message and leave flushRequests
     * at 3.
     */
    public final void scheduleFlush() {
        if (!ready) return;
        if (flushRequests == 0) {
            handler.sendEmptyMessageDelayed(3, TimeUnit.SECONDS.toMillis(5));
        }
        flushRequests++;
    }

    public final void queueClick(NewsFeedEvent event) {
        enqueue(feedbackQueue, event);
        LogCategory category = LogCategory.NEWSFEED;
        (new Object[1])[0] = event.toString();
    }

    /**
     * For a group, drops the cached group by its source id and clears each member's state. A flush
     * is scheduled even if no item matched.
     */
    @Override
    public final void onItemsRemoved(List<ContentItem> items) {
        if (ready) {
            for (ContentItem item : items) {
                if (item instanceof Article2) {
                    removeArticleState((Article2) item);
                } else if (item instanceof NewsGroup) {
                    feedCache.groups.remove(((NewsGroup)item).sourceId);
                    for (Article2 article : ((NewsGroup)item).articles) {
                        removeArticleState(article);
                    }
                }
            }
            scheduleFlush();
        }
    }

    public final void queueAction(NewsFeedEvent event) {
        enqueue(sessionQueue, event);
        LogCategory category = LogCategory.NEWSFEED;
        (new Object[1])[0] = event.toString();
    }
}
