/*
 * Coordinates the news feed. It builds and wires the loaders, stores, trackers and reporters,
 * which share one ApiFactory and one DeviceIdLoader, and it keeps one ArticleStore per FeedSource,
 * created on first use. Feed actions such as clicks, likes, dismissals, follows and video plays
 * become tracking events on the NewsFeedTracker. The lifecycle calls onStart, onStop and
 * onProgress acquire, release or flush that tracker's senders and the EventReporter's uploader and
 * handle the account token's renewal. Article lookups search the weakly held live articles first
 * and then every bucket.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.opera.android.news.newsfeed.Accounts;
import com.opera.android.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class NewsFeedController extends DiscoverCookieSource {

    public final ContentStore contentStore;
    final EventReporter eventReporter;
    public final FeedRequestSource feedRepository;
    public final PendingHolder pendingHolder;
    public final NewsCityLoader newsCityLoader;
    private static final String TAG = NewsFeedController.class.getSimpleName();
    public final NewsFeedTracker feedManager;
    public final CommentManager commentManager;
    public final ClipMessageHandler clipMessageHandler;
    public final NewsFeedPrefs newsFeedPrefs;
    public final SessionHolder syncManager;
    /** The category the start page shows ("topnews" for the main feed); null while none is known. */
    public String currentCategory;
    /**
     * Backed by a WeakHashMap, so an article leaves this set once nothing else references it.
     * findItemById searches this set before the buckets.
     */
    final Set<Article2> liveArticles;
    /**
     * A single cache named "newsfeed" that the constructor hands to both the CategoryLoader and
     * the FeedConfigLoader.
     */
    public final SqliteHttpCache prefs = new SqliteHttpCache("newsfeed");
    final DeviceIdLoader deviceIdLoader;
    /**
     * Built on the base class's request manager while the fields are being initialised. Its serviceConfig is only
     * filled in later in the constructor, once feedManager exists.
     */
    private final ApiFactory apiFactory = new ApiFactory(this.cookieManager);
    private final LoginController loginController;
    final FeedConfigLoader filterSource;
    private final ImageUrlBuilder imageUrlBuilder;
    private final PushNewsLoader pushNewsLoader;
    private final CategoryLoader categoryLoader;
    /**
     * One ArticleStore per FeedSource, filled only by getOrCreateBucket. FeedSource equality
     * therefore decides whether two keys share a store.
     */
    private final Map<FeedSource, ArticleStore> buckets;
    final ArticlePreloader itemHolder;
    final ObservableSource<Suggestions> suggestions;

    /**
     * Posts a BooleanValue only when the newsBar flag differs from the last value seen.
     * lastEnabled starts false, so a first value of false posts nothing, while a first true posts
     * true. Null values are skipped.
     */
    private final ValueObserver<FilterSettings> stateListener = new ValueObserver<FilterSettings>() {

        private boolean lastEnabled;

        @Override
        public final void onReset() {
            // Re-registers with the filter source when reset, so changes keep arriving.
            NewsFeedController.this.filterSource.addListener(this);
        }

        @Override
        public final void onValueChanged(FilterSettings filterSettings) {
            FilterSettings filterSettings2 = filterSettings;
            if (filterSettings2 != null && this.lastEnabled != filterSettings2.newsBar) {
                this.lastEnabled = filterSettings2.newsBar;
                EventBus.post(new BooleanValue(this.lastEnabled));
            }
        }
    };

    private final ValueObserver<Suggestions> feedListener = new ValueObserver<Suggestions>() {

        private boolean hasSuggestions;

        @Override
        public final void onReset() {
            NewsFeedController.this.suggestions.observe(this);
        }

        @Override
        public final void onValueChanged(Suggestions suggestions) {
            Suggestions suggestions2 = suggestions;
            // Nothing is deleted for the first value or for a value that follows null. After a
            // non-null value, the next value deletes, even when that value is null.
            if (this.hasSuggestions) {
                // Suggestions were replaced: drop the stored messages
                NewsFeedController.this.newsFeedPrefs.context.getContentResolver().delete(MessageContract.contentUri, null, null);
            }
            this.hasSuggestions = suggestions2 != null;
        }
    };

    /**
     * Clears the stored hosts config and user id, but only when three things hold. The app's
     * version name must match the listed build pattern, the news source must be Discover, and the
     * stored config must come from the hosts service with exactly the listed feed URL.
     */
    public static void clearStaleHost(Context context) {
        boolean shouldMigrateHost;
        String str = AppInitializer.getSettingsManager().versionName;
        if (!TextUtils.isEmpty(str)) {
            // compareTo here is a plain string comparison, so "29.0.2254.120000" matches. For
            // 30.x, only the one exact name matches.
            boolean isBadVersion2 = str.startsWith("29.0.2254.") && str.compareTo("29.0.2254.119972") >= 0 || str.equals("30.0.2254.120663");
            shouldMigrateHost = isBadVersion2;
        } else {
            shouldMigrateHost = false;
        }
        if (shouldMigrateHost && AppInitializer.getSessionTracker().getNewsSource() == NewsSource2.Discover) {
            NewsFeedPrefs p = new NewsFeedPrefs(context);
            HostsConfig config = p.getHosts();
            if (config != null && config.source == HostsSource.NEWSFEED_HOSTS_SERVICE && config.newsFeedUrl.toString().equals("https://feed-hosts.example/")) {
                p.setHosts((HostsConfig) null);
                NewsFeedPrefs.setUserId((String) null);
            }
        }
    }

    /**
     * The order matters because each component takes those built before it. The tracker and
     * reporter need the feedRepository and deviceIdLoader, and most loaders need the
     * deviceIdLoader.
     */
    public NewsFeedController(Context context, final ConnectivityMonitor connectivityMonitor, ObservableSource<Suggestions> observableSource) {
        super(context, connectivityMonitor, new TrackedRequestFactory());
        this.newsFeedPrefs = new NewsFeedPrefs(context);
        this.suggestions = observableSource;
        this.feedRepository = new FeedRequestSource(this.newsFeedPrefs, this.host, this.apiFactory, this.suggestions);
        this.deviceIdLoader = new DeviceIdLoader(this.newsFeedPrefs, this.host, this.apiFactory, this.feedRepository);
        this.feedManager = new NewsFeedTracker(this.deviceIdLoader, this.apiFactory);
        this.eventReporter = new EventReporter(this.feedRepository, this.deviceIdLoader, this.apiFactory);
        // Assigned only after feedManager exists. The feedRepository, deviceIdLoader and tracker
        // were given apiFactory before this assignment.
        this.apiFactory.serviceConfig = this.feedManager;
        this.categoryLoader = new CategoryLoader(this.newsFeedPrefs, this.host, this.apiFactory, this.deviceIdLoader, this.prefs);
        this.pushNewsLoader = new PushNewsLoader(this.host, this.categoryLoader);
        this.filterSource = new FeedConfigLoader(this.newsFeedPrefs, this.host, this.apiFactory, this.deviceIdLoader, this.prefs);
        this.clipMessageHandler = new ClipMessageHandler(this.deviceIdLoader, this.filterSource, this.apiFactory);
        this.loginController = new LoginController(this.apiFactory, this.deviceIdLoader);
        this.commentManager = new CommentManager(this.loginController, this.deviceIdLoader, this.filterSource, this.apiFactory);
        this.imageUrlBuilder = new ImageUrlBuilder();
        this.syncManager = new SessionHolder(this.deviceIdLoader, this.apiFactory);
        this.buckets = new HashMap();
        // Wraps the WeakHashMap as a Set so that entries are held weakly.
        this.liveArticles = Collections.newSetFromMap(new WeakHashMap());
        // The preloader gets a NewsfeedSource as its key.
        this.itemHolder = new ArticlePreloader(this.deviceIdLoader, this.apiFactory, createFallbackKey());
        this.pendingHolder = new PendingHolder();
        this.newsCityLoader = new NewsCityLoader(this.newsFeedPrefs, this.host, this.deviceIdLoader, this.apiFactory);
        this.suggestions.observe(this.feedListener);
        this.filterSource.addListener(this.stateListener);
        this.contentStore = new ContentStore(this.newsFeedPrefs, this.deviceIdLoader, this.apiFactory);
        // Registered last, so a bus event cannot reach the handler before every field it reads,
        // such as feedManager, eventReporter and newsFeedPrefs, is set.
        EventBus.register(new FeedEventHandler(this));
    }

    /**
     * On first use for a source, the new store is cached, gets the tracker as a listener and
     * starts a refresh whose runnable reports the shown feed. Later calls return the same store
     * without refreshing again.
     */
    private ArticleStore getOrCreateBucket(FeedSource feedSource) {
        ArticleStore articleStore = this.buckets.get(feedSource);
        if (articleStore == null) {
            articleStore = new ArticleStore(this.context, feedSource);
            this.buckets.put(feedSource, articleStore);
            articleStore.listeners.add(this.feedManager);
            articleStore.refresh(new ReportShownFeedRunnable(this.feedManager, articleStore));
        }
        return articleStore;
    }

    /**
     * Sets the reaction to IGNORE once. An article that is already IGNORE returns at once, so
     * nothing is removed twice. The article leaves the feed only when z is true. With a group, it
     * is removed from that group in the group's bucket; without one, removeFromBucket takes it out
     * of its own source's bucket.
     */
    private void ignoreArticle(NewsGroup newsGroup, Article2 article2, boolean z) {
        if (article2.reaction != NewsType.IGNORE) {
            article2.setReaction(NewsType.IGNORE);
            if (z) {
                if (newsGroup != null) {
                    // This may create the store and start its refresh. While loadedItems is still
                    // null, the group search below is skipped and nothing more is loaded.
                    ArticleStore orCreateBucket = getOrCreateBucket(newsGroup.source);
                    boolean z2 = false;
                    if (orCreateBucket.loadedItems != null) {
                        Iterator it = orCreateBucket.getItems().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ContentItem next = (ContentItem) it.next();
                            // The search stops at the first equal group, whether or not the
                            // article was in it.
                            if ((next instanceof NewsGroup) && next.equals(newsGroup)) {
                                if (((NewsGroup) next).articles.remove(article2)) {
                                    // A group left empty is removed from the store as a whole. For
                                    // example, a group with one article loses both article and
                                    // group, while a group of three keeps two. Either way z2 makes
                                    // the store load more.
                                    if (((NewsGroup) next).articles.isEmpty()) {
                                        orCreateBucket.removeItems(Collections.singletonList(newsGroup));
                                    }
                                    z2 = true;
                                }
                                break;
                            }
                        }
                    }
                    if (z2) {
                        orCreateBucket.loadMore();
                    }
                } else {
                    removeFromBucket(article2);
                }
            }
        }
    }

    /**
     * Picks the theater fragment when the preference enables it and the detail fragment otherwise.
     * It attaches the releasable to that fragment and posts the transition on the bus.
     */
    public static void sendArticleEvent(MultiUrlNewsItem multiUrlNewsItem, Releasable releasable) {
        OrientationLockingFragment fragment;
        if (NewsFeedPrefs.isVideoTheaterEnabled()) {
            fragment = VideoTheaterFragment.newInstance(multiUrlNewsItem);
        } else {
            fragment = VideoDetailFragment2.create(multiUrlNewsItem);
        }
        fragment.releasable = releasable;
        FragmentTransitionBuilder forFragment = FragmentTransition.forFragment(fragment);
        forFragment.exitAnim = 4099;
        forFragment.enterAnim = TransitionAnimations.STANDARD;
        EventBus.post(forFragment.build());
    }

    /**
     * Removes every row under the message content URI. The onLogout handler calls this when no one
     * is logged in.
     */
    static void deleteAllMessages(NewsFeedController controller) {
        controller.newsFeedPrefs.context.getContentResolver().delete(MessageContract.contentUri, null, null);
    }

    public static NewsFeedUserIdentity getCurrentAccount() {
        return NewsFeedPrefs.getUserIdentity();
    }

    /**
     * True only for a non-empty name that equals the last located city and is not yet in the
     * prompted-cities list. A null list counts as empty. For example, with last city "A" and
     * prompted ["B"], "A" gives true, while "B" and "" give false.
     */
    static boolean isCurrentAccount(String str) {
        String lastLocatedCity = NewsFeedPrefs.getLastLocatedCity();
        List<String> promptedCities = NewsFeedPrefs.getPromptedCities();
        return !TextUtils.isEmpty(str) && TextUtils.equals(str, lastLocatedCity) && (promptedCities == null || !promptedCities.contains(str));
    }

    public static boolean isEnabled() {
        return NewsFeedPrefs.isCommentsEnabled();
    }

    public static boolean isSupported() {
        return NewsFeedPrefs.isNewsBarEnabled();
    }

    public static String getHostName() {
        String articleDetailHost = NewsFeedPrefs.getArticleDetailHost();
        // A stored detail host is reduced to its host part. With none stored, a fixed host name is
        // returned.
        return articleDetailHost == null ? "feed-hosts.example" : UrlUtils.getHost(articleDetailHost);
    }

    /**
     * Shows the publisher list fragment with the standard enter transition.
     */
    public static void postFeedRefresh() {
        FragmentTransitionBuilder forFragment = FragmentTransition.forFragment(PublisherListFragment.create());
        forFragment.exitAnim = 4099;
        forFragment.enterAnim = TransitionAnimations.STANDARD;
        EventBus.post(forFragment.build());
    }

    /**
     * Shows a new NewsFeedFragment with the standard enter transition.
     */
    public static void postSessionRefresh() {
        FragmentTransitionBuilder forFragment = FragmentTransition.forFragment(new NewsFeedFragment());
        forFragment.exitAnim = 4099;
        forFragment.enterAnim = TransitionAnimations.STANDARD;
        EventBus.post(forFragment.build());
    }

    /**
     * Only FeedSource keys get a loader, and any other key returns null. The loader pages articles
     * into that source's bucket, which is created and refreshed here if it does not exist yet.
     */
    @Override
    public final PagedArticleLoader<? extends Article> createUpdater(KeyedValue keyedValue) {
        PagedArticleLoader pagedArticleLoader = null;
        if (keyedValue instanceof FeedSource) {
            FeedSource feedSource = (FeedSource) keyedValue;
            pagedArticleLoader = new PagedArticleLoader(new ArticleLoader(this.deviceIdLoader, new FeedItemFactory(this.apiFactory, feedSource)), this.host, getOrCreateBucket(feedSource));
        }
        return pagedArticleLoader;
    }

    @Override
    public final String getStoreName() {
        return "NewsFeed";
    }

    /**
     * Queues an AppStayEvent with both values divided by 1000. It then pushes out pending data and
     * sends. Finally it tears down the login accounts object and clears its token.
     */
    @Override
    public final void onProgress(long j, long j2) {
        super.onProgress(j, j2);
        NewsFeedTracker newsFeedTracker = this.feedManager;
        newsFeedTracker.queueEvent(new AppStayEvent(j / 1000L, j2 / 1000L));
        // Pending flush requests cancel the delayed message with what 3, and the flush task starts
        // right away.
        if (newsFeedTracker.flushRequests > 0) {
            newsFeedTracker.handler.removeMessages(3);
            newsFeedTracker.startFlushTask();
        }
        newsFeedTracker.eventsSender.scheduleSend(true);
        // If an info send already succeeded today, its scheduled flush message is cancelled.
        if (DateUtils.isToday(newsFeedTracker.infoSender.lastSuccessTime)) {
            EventBatcher eventBatcher = newsFeedTracker.infoSender;
            eventBatcher.handler.removeMessages(eventBatcher.flushMessage);
        }
        EventReporter eventReporter2 = this.eventReporter;
        // With pending events, the delayed message with what 2 is cancelled and the events are
        // sent now. An upload is scheduled in every case.
        if (eventReporter2.pendingCount > 0) {
            eventReporter2.handler.removeMessages(2);
            eventReporter2.sendEvents();
        }
        eventReporter2.uploadScheduler.scheduleSend(true);
        LoginController loginController2 = this.loginController;
        if (loginController2.accounts != null) {
            Accounts accounts = loginController2.accounts;
            if (accounts.token != null) {
                UiThreads.cancel(accounts.renewTokenTask);
                accounts.token = null;
            }
            // The native handle is destroyed once and reset to 0. Afterwards accounts is nulled,
            // so onStart and onStop skip token handling until it is set again.
            if (accounts.nativeHandle != 0L) {
                accounts.nativeDestroy(accounts.nativeHandle);
                accounts.nativeHandle = 0L;
            }
            loginController2.accounts = null;
        }
        // Cleared even when there was no accounts object.
        loginController2.accountsToken = null;
    }

    @Override
    public final void handleResult(Article article) {
        // Article types other than ContentItem are ignored.
        if (article instanceof ContentItem) {
            NewsFeedTracker newsFeedTracker = this.feedManager;
            ContentItem contentItem = (ContentItem) article;
            if (contentItem instanceof Article2) {
                Article2 article2 = (Article2) contentItem;
                // Marks the cached entry as shown, keyed by article id for articles and by source
                // id for groups. A missing entry is left alone.
                ArticleEntry articleEntry = newsFeedTracker.feedCache.articleEntries.get(article2.trackingInfo.articleId);
                if (articleEntry != null) {
                    articleEntry.enabled = true;
                }
            } else if (contentItem instanceof NewsGroup) {
                NewsGroup newsGroup = (NewsGroup) contentItem;
                GroupEntry groupEntry = newsFeedTracker.feedCache.groupEntries.get(newsGroup.sourceId);
                if (groupEntry != null) {
                    groupEntry.seen = true;
                }
            }
            if (contentItem instanceof Article2) {
                Article2 article2 = (Article2) contentItem;
                // requestedIds keeps this to one impression per article id. The label is posted on
                // the bus before the event is queued.
                if (newsFeedTracker.requestedIds.add(article2.trackingInfo.articleId)) {
                    EventBus.post(new ArticleImpressionEvent(contentItem.label));
                    if (contentItem instanceof MultiUrlNewsItem) {
                        newsFeedTracker.queueClick(new ImpressionEvent(article2));
                    } else {
                        newsFeedTracker.queueEvent(new ImpressionEvent(article2));
                    }
                }
            }
        }
    }

    public final void observeFilters(ValueObserver<FilterSettings> valueObserver) {
        this.filterSource.addListener(valueObserver);
    }

    public final void requestUserInfo(UserInfoCallback userInfoCallback) {
        this.loginController.requestUserInfo(userInfoCallback);
    }

    public final void addItemsListener(ItemsCallback itemsCallback) {
        this.contentStore.changeListeners.addListener(itemsCallback);
    }

    /**
     * Removes the article from its group, or from its own bucket when the group is null, and then
     * reports it through onArticleVisible with false.
     */
    public final void removeArticle(NewsGroup newsGroup, Article2 article2, List<Tag> list) {
        ignoreArticle(newsGroup, article2, true);
        this.feedManager.onArticleVisible(article2, list, false);
    }

    public final void trackPublisherFollow(PublisherInfo publisherInfo) {
        NewsFeedTracker newsFeedTracker = this.feedManager;
        // Publishers without a request id are not tracked.
        if (publisherInfo.extra.requestId != null) {
            newsFeedTracker.queueClick(new PublisherFollowEvent(publisherInfo));
        }
    }

    /**
     * If the content store has no items yet, it syncs first and hands the update to a sync
     * callback. Otherwise the item is updated directly. Either way, the callback receives the
     * outcome.
     */
    public final void updatePublisher(PublisherInfo publisherInfo, boolean z, ValueConsumer<Boolean> callback2) {
        ContentStore contentStore2 = this.contentStore;
        if (contentStore2.items == null) {
            contentStore2.syncItems(new UpdatePublisherSyncCallback(contentStore2, publisherInfo, callback2, z), false);
        } else {
            contentStore2.updateItem(publisherInfo, callback2, z);
        }
    }

    /**
     * Replaces the preloader's single listener.
     */
    public final void setUpdater(Updatable updatable) {
        this.itemHolder.listener = updatable;
    }

    /** Opens the article in the browser, as a tap on its feed card does, and counts the click. */
    public final void openArticle(Article2 article) {
        onArticleClicked(article);
        new ShareEventHandler().onItem(article);
    }

    /**
     * The two type checks are independent. Gallery items go to the tracker's click handling.
     * Multi-URL items are counted once per article id: the counter rises by one and is saved to
     * preferences, then the label is posted and a ClickEvent queued.
     */
    public final void onArticleClicked(Article2 article2) {
        if (article2 instanceof GalleryNewsItem) {
            this.feedManager.onArticleClicked(article2);
        }
        if (article2 instanceof MultiUrlNewsItem) {
            NewsFeedTracker newsFeedTracker = this.feedManager;
            MultiUrlNewsItem multiUrlNewsItem = (MultiUrlNewsItem) article2;
            if (newsFeedTracker.clickedIds.add(multiUrlNewsItem.trackingInfo.articleId)) {
                newsFeedTracker.articlesClicked++;
                newsFeedTracker.prefs.edit().putInt("FEEDBACK_TRACKER_ARTICLES_CLICKED", newsFeedTracker.articlesClicked).apply();
                EventBus.post(new LabelValue(multiUrlNewsItem.label));
                newsFeedTracker.queueClick(new ClickEvent(multiUrlNewsItem));
            }
        }
    }

    /**
     * Does nothing when the reaction is unchanged. Otherwise it stores the new reaction and queues
     * a LikeEvent with the reaction key, using WEB_PAGE as the page source when z is set and
     * NATIVE when it is not.
     */
    public final void updateArticleState(Article2 article2, NewsType newsType, boolean z) {
        if (article2.reaction != newsType) {
            article2.setReaction(newsType);
            NewsFeedTracker newsFeedTracker = this.feedManager;
            String str = newsType.key;
            PageSource pageSource = z ? PageSource.WEB_PAGE : PageSource.NATIVE;
            if (article2 instanceof MultiUrlNewsItem) {
                newsFeedTracker.queueClick(new LikeEvent(article2, str, pageSource.label));
            } else {
                newsFeedTracker.queueEvent(new LikeEvent(article2, str, pageSource.label));
            }
        }
    }

    /**
     * z2 decides whether the article is also removed from its bucket. z is passed on to the
     * tracker.
     */
    public final void onArticleVisible(Article2 article2, List<Tag> list, boolean z, boolean z2) {
        ignoreArticle(null, article2, z2);
        this.feedManager.onArticleVisible(article2, list, z);
    }

    public final void syncItems(SyncCallback syncCallback) {
        this.contentStore.syncItems(syncCallback, false);
    }

    /**
     * Answers at once when the store's items are loaded. Otherwise a sync runs first, and its
     * callback answers.
     */
    public final void hasItem(String str, ValueConsumer<Boolean> callback2) {
        ContentStore contentStore2 = this.contentStore;
        if (contentStore2.items == null) {
            contentStore2.syncItems(new HasPublisherSyncCallback(contentStore2, callback2, str), false);
        } else {
            callback2.accept(Boolean.valueOf(contentStore2.hasItem(str)));
        }
    }

    /**
     * Removed types (list) leave only the all-channels set, and the ordered channel list keeps
     * them. Added types (list2) go in order right after the last city channel. For example,
     * channels [top, cityA, sports] plus [cityB, cityC] become [top, cityA, cityB, cityC, sports].
     * With no city channel, they are appended at the end. Types already in the list neither move
     * nor advance the position. Nothing happens when both lists are empty or no feed data is
     * loaded.
     */
    public final void updateCities(List<FeedType> list, List<FeedType> list2) {
        int i;
        if (!list.isEmpty() || !list2.isEmpty()) {
            NewsFeedData newsFeedData = getModel().value;
            if (newsFeedData != null) {
                ArrayList arrayList = new ArrayList(newsFeedData.channels);
                HashSet hashSet = new HashSet(newsFeedData.allChannels);
                hashSet.removeAll(list);
                if (!list2.isEmpty()) {
                    int size = arrayList.size() - 1;
                    while (true) {
                        if (size < 0) {
                            i = -1;
                            break;
                        } else if (FeedType.isCityName(((FeedType) arrayList.get(size)).name)) {
                            i = size;
                            break;
                        } else {
                            size--;
                        }
                    }
                    if (i == -1) {
                        i = arrayList.size() - 1;
                    }
                    for (FeedType feedType : list2) {
                        if (!arrayList.contains(feedType)) {
                            i++;
                            arrayList.add(i, feedType);
                        }
                        if (!hashSet.contains(feedType)) {
                            hashSet.add(feedType);
                        }
                    }
                }
                // The ordered list is saved before the categories are updated from it.
                this.newsFeedPrefs.saveCities(arrayList);
                updateCategories(arrayList, hashSet);
            }
        }
    }

    public final void updateCategories(List<FeedType> list, Set<FeedType> set) {
        this.categoryLoader.updateCategories(list, set);
    }

    public final void onContentClicked(ContentItem2 contentItem2) {
        this.feedManager.queueAction(new ClickEvent(contentItem2));
    }

    public final void onVideoPlay(Post post, long j, long j2, boolean z, String str, String str2) {
        NewsFeedTracker newsFeedTracker = this.feedManager;
        // The trigger is AUTO when z is set and CLICK when it is not.
        newsFeedTracker.queueAction(new VideoPlayEvent(post, j, j2, z ? TriggerType.AUTO.value : TriggerType.CLICK.value, str, str2));
    }

    public final void onSocialClick(BaseContent baseContent) {
        NewsFeedTracker newsFeedTracker = this.feedManager;
        SocialClickedEvent socialClickedEvent = new SocialClickedEvent(baseContent.artifactId, baseContent.feedbackNote, baseContent.infraFeedback);
        // Goes to the tracker's view queue rather than through queueAction.
        newsFeedTracker.enqueue(newsFeedTracker.viewQueue, socialClickedEvent);
        LogCategory logCategory = LogCategory.NEWSFEED;
        Object[] objArr = {socialClickedEvent.toString()};
    }

    public final void logTimedPost(PostTask postTask, String str, String str2) {
        // Duration, play time and trigger come from the player cached for the post's video.
        // Without such a player, zeros and nulls are logged.
        ReplayPlayer peekForItem = ReplayPlayerCache.peekForItem(this.context, postTask.data.video);
        if (peekForItem != null) {
            this.feedManager.logTimedEvent(postTask.data, str, peekForItem.getDuration(), str2, peekForItem.getPlayTime(), postTask.getElapsedMillis(),
                    peekForItem.mode == OpenMode.AUTO ? TriggerType.AUTO.value : TriggerType.CLICK.value,
                    peekForItem.config == null ? null : peekForItem.config.label);
        } else {
            this.feedManager.logTimedEvent(postTask.data, str, 0L, str2, 0L, 0L, null, null);
        }
    }

    public final void logPost(PostTask postTask, String str, String str2, String str3) {
        // Unlike logTimedPost, this logs the player's mode label, or null when the player has no
        // mode, instead of a trigger value.
        ReplayPlayer peekForItem = ReplayPlayerCache.peekForItem(this.context, postTask.data.video);
        if (peekForItem != null) {
            this.feedManager.logEvent(postTask.data, str3, str, peekForItem.getDuration(), str2, peekForItem.getPlayTime(), postTask.getElapsedMillis(),
                    peekForItem.mode == null ? null : peekForItem.mode.label,
                    peekForItem.config == null ? null : peekForItem.config.label);
        } else {
            this.feedManager.logEvent(postTask.data, str3, str, 0L, str2, 0L, 0L, null, null);
        }
    }

    /**
     * True when any entry in allChannels has this name. It is false when no feed data is loaded.
     */
    @Override
    public final boolean acceptsUrl(String str) {
        NewsFeedData value = getModel().value;
        if (value != null) {
            Iterator<FeedType> it = value.allChannels.iterator();
            while (it.hasNext()) {
                if (it.next().name.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Releases both tracker senders and the reporter's uploader. It resets the state of each
     * pending impression id with false, then empties that set. The account token's renewal is
     * cancelled, but the token itself is kept.
     */
    @Override
    public final void onStop() {
        super.onStop();
        NewsFeedTracker newsFeedTracker = this.feedManager;
        newsFeedTracker.eventsSender.release();
        newsFeedTracker.infoSender.release();
        Iterator<String> it = newsFeedTracker.pendingImpressionIds.iterator();
        while (it.hasNext()) {
            newsFeedTracker.resetArticleState(it.next(), false);
        }
        newsFeedTracker.pendingImpressionIds.clear();
        this.eventReporter.uploadScheduler.release();
        LoginController loginController2 = this.loginController;
        if (loginController2.accounts != null) {
            Accounts accounts = loginController2.accounts;
            if (accounts.token != null) {
                UiThreads.cancel(accounts.renewTokenTask);
            }
        }
    }

    public final void removeItemsListener(ItemsCallback itemsCallback) {
        this.contentStore.changeListeners.removeListener(itemsCallback);
    }

    /**
     * Like removeArticle, except the tracker is told through onArticleViewed.
     */
    public final void dismissArticle(NewsGroup newsGroup, Article2 article2, List<Tag> list) {
        ignoreArticle(newsGroup, article2, true);
        this.feedManager.onArticleViewed(article2, list, false);
    }

    /** Counts a follow of the publisher (the video cards' name for trackPublisherFollow). */
    public final void subscribe(PublisherInfo publisherInfo) {
        trackPublisherFollow(publisherInfo);
    }

    /** Counts an unfollow of the publisher (the video cards' name for trackPublisherUnfollow). */
    public final void unsubscribe(PublisherInfo publisherInfo) {
        trackPublisherUnfollow(publisherInfo);
    }

    /** Tells the callback whether the publisher is followed (as hasItem does). */
    public final void queryFollowState(String publisherId, ValueConsumer<Boolean> callback) {
        hasItem(publisherId, callback);
    }

    /** Follows or unfollows the publisher on the server (as updatePublisher does). */
    public final void setFollowState(PublisherInfo publisherInfo, boolean follow, ValueConsumer<Boolean> callback) {
        updatePublisher(publisherInfo, follow, callback);
    }

    public final void trackPublisherUnfollow(PublisherInfo publisherInfo) {
        NewsFeedTracker newsFeedTracker = this.feedManager;
        if (publisherInfo.extra.requestId != null) {
            newsFeedTracker.queueClick(new PublisherUnfollowEvent(publisherInfo));
        }
    }

    /**
     * The store loads more only when the removal actually changed it.
     */
    public final void removeFromBucket(Article2 article2) {
        ArticleStore orCreateBucket = getOrCreateBucket(article2.source);
        if (orCreateBucket.removeItems(Collections.singletonList(article2))) {
            orCreateBucket.loadMore();
        }
    }

    /**
     * z2 decides whether the article is also removed from its bucket. z is passed on to
     * onArticleViewed.
     */
    public final void markViewed(Article2 article2, List<Tag> list, boolean z, boolean z2) {
        ignoreArticle(null, article2, z2);
        this.feedManager.onArticleViewed(article2, list, z);
    }

    /**
     * If a channel with this name is in the ordered list but missing from allChannels, it is added
     * to a copy of allChannels, and the categories are updated with that copy. The search stops at
     * the first match.
     */
    @Override
    public final void removeEntry(String str) {
        NewsFeedData value = getModel().value;
        if (value != null) {
            Iterator<FeedType> it = value.channels.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FeedType next = it.next();
                if (next.name.equals(str)) {
                    if (!value.allChannels.contains(next)) {
                        HashSet hashSet = new HashSet(value.allChannels);
                        hashSet.add(next);
                        this.categoryLoader.updateCategories(value.channels, hashSet);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The lookup callback is given the loader's current city feed right away.
     */
    public final void loadCity(String str, ValueConsumer<City> callback2) {
        NewsCityLoader cityLoader = this.newsCityLoader;
        new CityLookupCallback(cityLoader, callback2, str).accept(cityLoader.getCityFeed());
    }

    /** Gives a post that is shown on its own, outside any list, its tracking entry. */
    public final void bindPost(Post post) {
        this.feedManager.onPublisherItemsShown(Collections.<ContentItem2>singletonList(post), null);
    }

    /**
     * Marks the entry cached under this id as shown, if it exists, and queues an impression every
     * time without deduplication.
     */
    public final void markItemSeen(ContentItem2 contentItem2) {
        NewsFeedTracker newsFeedTracker = this.feedManager;
        ArticleEntry articleEntry = newsFeedTracker.feedCache.contentEntries.get(contentItem2.getId());
        if (articleEntry != null) {
            articleEntry.enabled = true;
        }
        newsFeedTracker.queueAction(new ImpressionEvent(contentItem2));
    }

    /**
     * Reads and clears the tracker's enabled flag. An info send is scheduled when that flag was
     * set or no send has succeeded today. The account token is renewed at once if expired;
     * otherwise renewal is scheduled for the time left. For example, an expiry 5000 ms ahead is
     * posted with a 5000 ms delay.
     */
    @Override
    public final void onStart() {
        super.onStart();
        NewsFeedTracker newsFeedTracker = this.feedManager;
        boolean z = newsFeedTracker.enabled;
        newsFeedTracker.enabled = false;
        newsFeedTracker.eventsSender.acquire();
        newsFeedTracker.infoSender.acquire();
        if (z || !DateUtils.isToday(newsFeedTracker.infoSender.lastSuccessTime)) {
            newsFeedTracker.infoSender.scheduleSend(true);
        }
        this.eventReporter.uploadScheduler.acquire();
        LoginController loginController2 = this.loginController;
        if (loginController2.accounts != null) {
            Accounts accounts = loginController2.accounts;
            if (accounts.token != null) {
                long currentTimeMillis = accounts.token.expiryTime - System.currentTimeMillis();
                if (currentTimeMillis <= 0L) {
                    accounts.renewToken();
                } else {
                    UiThreads.postDelayed(accounts.renewTokenTask, currentTimeMillis);
                }
            }
        }
    }

    /**
     * Shows the publisher's detail fragment. If the content store already holds this publisher, it
     * refreshes its expiry from the last update time. Each data listener then receives the
     * publisher.
     */
    public final void openPublisher(PublisherInfo publisherInfo) {
        FragmentTransitionBuilder forFragment = FragmentTransition.forFragment(PublisherDetailFragment.create(publisherInfo));
        forFragment.exitAnim = 4099;
        forFragment.enterAnim = TransitionAnimations.STANDARD;
        EventBus.post(forFragment.build());
        ContentStore contentStore2 = this.contentStore;
        String str = publisherInfo.publisherId;
        if (contentStore2.items != null && contentStore2.items.contains(publisherInfo)) {
            contentStore2.setExpiry(str, publisherInfo.lastUpdateTime);
        }
        Iterator<DataListener> it = contentStore2.dataListeners.iterator();
        while (it.hasNext()) {
            it.next().onItem(publisherInfo);
        }
    }

    /**
     * True when any entry in the ordered channel list has this name. Unlike acceptsUrl, this
     * checks channels rather than allChannels.
     */
    @Override
    public final boolean isExpired(String str) {
        NewsFeedData value = getModel().value;
        if (value != null) {
            Iterator<FeedType> it = value.channels.iterator();
            while (it.hasNext()) {
                if (it.next().name.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final FeedSource createDefaultKey() {
        return new FeedSource(this, "newsfeed", FeedType.FAKE_MAIN);
    }

    @Override
    public final boolean isValid(String str) {
        // True only for the last located city, and only until onAccountChanged has set the
        // ever-selected flag.
        return str.equals(NewsFeedPrefs.getLastLocatedCity()) && !NewsFeedPrefs.isEverSelectedLocatedCategory();
    }

    public final FeedSource createFallbackKey() {
        return new NewsfeedSource(this);
    }

    /**
     * Returns the first match. Live articles are searched first, then each bucket in HashMap
     * order. Null means no article with that id is held.
     */
    public final Article2 findItemById(String str) {
        Iterator<Article2> it = this.liveArticles.iterator();
        while (it.hasNext()) {
            Article2 next = it.next();
            if (next.trackingInfo.articleId.equals(str)) {
                return next;
            }
        }
        for (ArticleStore articleStore : this.buckets.values()) {
            Article2 findById = articleStore.findById(str);
            if (findById != null) {
                return findById;
            }
        }
        return null;
    }

    public final ObservableValue<NewsFeedData> getFeedData() {
        return getModel();
    }

    /**
     * Builds a new wrapper around the push news loader on each call, so callers read value fresh
     * each time.
     */
    public final ObservableValue<NewsFeedData> getModel() {
        return new ObservableValue<>(this.pushNewsLoader);
    }

    /**
     * Hands over the preloaded article and clears it, so a second call returns null.
     */
    public final Article2 takePendingItem() {
        ArticlePreloader itemHolder2 = this.itemHolder;
        Article2 article2 = itemHolder2.currentArticle;
        itemHolder2.currentArticle = null;
        return article2;
    }

    /**
     * isCurrentAccount is checked again after the city loads and again after its 32 by 32 logo
     * loads. If the city was prompted or replaced in the meantime, no CityLoadedEvent is posted.
     */
    public final void refreshCurrentAccount() {
        final String lastLocatedCity = NewsFeedPrefs.getLastLocatedCity();
        if (lastLocatedCity != null && isCurrentAccount(lastLocatedCity)) {
            loadCity(lastLocatedCity, new ValueConsumer<City>() {
                @Override
                public final void accept(final City city) {
                    if (city != null && NewsFeedController.isCurrentAccount(lastLocatedCity)) {
                        ImageLoaderManager.load(NewsFeedController.this.context, city.logo, 32, 32, 0, new SimpleCallback() {
                            @Override
                            public final void onBitmapReady(Bitmap bitmap, boolean z) {
                                if (NewsFeedController.isCurrentAccount(lastLocatedCity)) {
                                    EventBus.post(new CityLoadedEvent(city.cityId, city.displayName, city.logo));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

}
