package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the current client settings and user filter settings, registers the social parsers
 * and forwards feed requests once the client settings are ready.
 */
public final class ClipMessageHandler implements ValueObserver<DeviceIdRequest> {
    /**
     * 172,800,000 ms; TimeUnit does the day-to-millisecond conversion.
     */
    public static final long TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2);

    public final ApiFactory repository;
    final AppSettingsManager clipConfigStore;

    public DeviceIdRequest config;
    public FilterSettings currentUser;
    /**
     * Always null, so every feed API this class creates gets a null AccountInfo.
     */
    public final AccountInfo fallback = null;

    private final DeviceIdLoader settingsProvider;
    private final FeedConfigLoader dataSource;

    /**
     * Field initializers run before the constructor body, so stateUpdater and configListener
     * already exist when the constructor subscribes to both loaders.
     */
    ConfigStateUpdater stateUpdater = new ConfigStateUpdater(this);

    public ClipMessageHandler(DeviceIdLoader settingsProvider,
                              FeedConfigLoader dataSource,
                              ApiFactory repository) {
        this.settingsProvider = settingsProvider;
        this.dataSource = dataSource;
        this.repository = repository;

        clipConfigStore = AppSettingsManager.getInstance();

        registerWithProvider();
        subscribeDataSource();
        ParserRegistry.getInstance().register(Post.NAMED_PARSER);
        ParserRegistry.getInstance().register(SlideGroup.NAMED_PARSER);
        ParserRegistry.getInstance().register(User2.NAMED_PARSER);
        ParserRegistry.getInstance().register(Tag2.NAMED_PARSER);
        ParserRegistry.getInstance().register(Board.PARSER);

        // Creates the shared registry on first use. Board's entry is added only when its key is
        // absent, so an entry already registered under that key is kept.
        if (ContentRegistry.instance == null) {
            ContentRegistry.instance = new ContentRegistry();
        }
        ContentRegistry registry = ContentRegistry.instance;
        TypedParsable typeEntry = Board.TYPE_INFO;
        if (!registry.parsers.containsKey(typeEntry.getType())) {
            registry.parsers.put(typeEntry.getType(), typeEntry);
        }
    }

    /**
     * shareType must be non-null, since a switch on a null String throws NullPointerException.
     * Types other than post and playlist are ignored.
     */
    public static void dispatchPushShare(String shareType, String shareId, String topic) {
        AppContext.getContext();
        switch (shareType) {
            case "post":
                // The event is posted even when the feature check below fails and nothing opens.
                EventBus.post(new RunnableHolder());
                if (NewsNavigation.isFeatureEnabled()) {
                    NewsNavigation.openArticle(
                            DelegateFragment.wrap(new CinemaFragment(shareId, TransitionType.PUSH)));
                }
                break;
            case "playlist":
                // A playlist share with an empty or null topic does nothing at all.
                if (!TextUtils.isEmpty(topic)) {
                    EventBus.post(new RunnableHolder());
                    if (NewsNavigation.isFeatureEnabled()) {
                        NewsNavigation.openArticle(DelegateFragment
                                .wrap(new CinemaFragment(shareId, TransitionType.PUSH, topic)));
                    }
                }
                break;
            default:
                break;
        }
    }

    /** True when the server's feed settings have arrived and turn clips on. */
    public static boolean isUserValid(FilterSettings userInfo) {
        return userInfo != null && userInfo.clip;
    }

    /**
     * Ready means config and the language of its feed hosts are non-null. When not ready, cb, if
     * given, gets error -1 before false is returned.
     */
    public static boolean isConfigReady(DeviceIdRequest config, ApiResultCallback<?> cb) {
        if (config != null && config.feed.language != null) {
            return true;
        }
        if (cb != null) {
            cb.onError(new ApiError(-1, "setting not ready."));
        }
        return false;
    }

    static void noop() {
    }

    private void registerWithProvider() {
        settingsProvider.addListener(this);
    }

    final void subscribeDataSource() {
        dataSource.addListener(configListener);
    }

    private final ValueObserver<FilterSettings> configListener = new ValueObserver<FilterSettings>() {
        @Override
        public void onReset() {
            // applyState returns at once for null user info, so a reset only clears currentUser
            // and subscribes again.
            stateUpdater.applyState(stateUpdater.pendingConfig, stateUpdater.owner.config, null);
            currentUser = null;
            subscribeDataSource();
        }

        @Override
        public void onValueChanged(FilterSettings userInfo) {
            // This is the only caller that hands applyState non-null user info, so only this path
            // can fetch the clip config.
            stateUpdater.applyState(stateUpdater.pendingConfig, stateUpdater.owner.config, userInfo);
            currentUser = userInfo;
        }
    };

    // Client settings updates from DeviceIdLoader

    @Override
    public void onReset() {
        // Keeps the last config as pendingConfig before it is cleared.
        if (stateUpdater.owner.config != null) {
            stateUpdater.pendingConfig = stateUpdater.owner.config;
        }

        stateUpdater.applyState(stateUpdater.pendingConfig, null, null);
        config = null;

        registerWithProvider();
    }

    @Override
    public void onValueChanged(DeviceIdRequest settings) {
        // pendingConfig tracks the config in effect before the latest change. Example: A arrives
        // with nothing held, so pendingConfig becomes A. B then arrives while A is held, so it
        // stays A. A repeat of B leaves it untouched.
        if (stateUpdater.owner.config != null && stateUpdater.owner.config != settings) {
            stateUpdater.pendingConfig = stateUpdater.owner.config;
        } else if (stateUpdater.pendingConfig == null && settings != null) {
            stateUpdater.pendingConfig = settings;
        }

        stateUpdater.applyState(stateUpdater.pendingConfig, settings, null);
        // Assigned after applyState, which therefore still sees the previous owner.config.
        config = settings;
    }

    // Convenience methods

    /**
     * Sends a request through the feed API with the given arguments.
     * <p>Sends nothing if client setting is not ready; {@code cb} then gets an error.
     *
     * @param endPoint specifies endpoint of service
     * @param postId second string argument of the request
     * @param pageInfo request data
     * @param cb the object of interest of the result callback
     */
    public final void sendMessageWithTag(
            String endPoint,
            String postId,
            PageInfo2 pageInfo,
            ApiResultCallback<PagedList<?>> cb) {
        // The feed API is requested on every call, built from the config at call time.
        if (isConfigReady(config, cb)) {
            repository.createFeedApi(config, fallback)
                    .fetchUpNext(endPoint, postId, pageInfo, cb);
        }
    }

    /**
     * Sends a request through the feed API with the given arguments.
     * <p>Sends nothing if client setting is not ready; {@code cb} then gets an error.
     *
     * @param url specifies endpoint of service
     * @param like flag passed with the request
     * @param pageInfo request data
     * @param cb the object of interest of the result callback
     */
    public final void sendMessageWithToggle(
            String url,
            boolean like,
            PageInfo2 pageInfo,
            ApiResultCallback<PagedList<?>> cb) {
        if (isConfigReady(config, cb)) {
            repository.createFeedApi(config, fallback)
                    .fetchChannelPosts(url, like, pageInfo, cb);
        }
    }

    /**
     * Sends a request through the feed API with the given arguments.
     * <p>Sends nothing if client setting is not ready; {@code cb} then gets an error.
     *
     * @param like flag passed with the request
     * @param cb the object of interest of the result callback
     */
    public final void sendMessageWithFlag(
            String endPoint,
            PageInfo2 pageInfo,
            boolean like,
            String postId,
            ApiResultCallback<PagedList<?>> cb) {
        if (isConfigReady(config, cb)) {
            repository.createFeedApi(config, fallback)
                    .fetchCinemaPosts(endPoint, pageInfo, like, postId, cb);
        }
    }

    /**
     * Sends a request through the feed API with the given arguments.
     * <p>Sends nothing if client setting is not ready; {@code cb} then gets an error.
     *
     * @param url specifies endpoint of service
     * @param pageInfo request data
     * @param cb the object of interest of the result callback
     */
    public final void sendMessage(
            String url,
            PageInfo2 pageInfo,
            ApiResultCallback<PagedList<?>> cb) {
        if (isConfigReady(config, cb)) {
            repository.createFeedApi(config, fallback)
                    .fetchPlaylistPosts(url, pageInfo, cb);
        }
    }
}
