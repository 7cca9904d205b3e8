/*
 * Builds ad server requests and reports ad events. The constructor starts three cached Singles
 * right away: device parameters on the background executor, client parameters on the ads main
 * thread, and a bidding token on the io scheduler. Every later caller gets the cached values,
 * delivered on the ads main thread. configObservable joins the first two into one ClientConfig,
 * and reportImpression, reportClick, searchAds and subscribeConfig defer their work until it
 * emits; requestAds also waits for the token. URLs start from baseUrlProvider and pass through
 * withServer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AdNetworkClient {
    /**
     * Yields the fixed default host through identity(); withServer may replace its scheme and
     * authority on each request.
     */
    static final Lazy<String> baseUrlProvider;
    /**
     * The setting, in the ads preferences, that points the ad servers somewhere else (a server on
     * this machine for tests): when set, its scheme and host replace those of the code's own
     * addresses; read at each request.
     */
    public static final String SERVER_URL_KEY = "ads.server.url";
    /**
     * Three seconds, that is 3000 ms, passed to the persistent cookie store.
     */
    public static final long TIMEOUT_MILLIS;
    public final Lazy<CookieManager> cookieManagerProvider = new Lazy<CookieManager>() {
        @Override
        protected final CookieManager compute() {
            UiThreads.init();
            return new CookieManager(new PersistentCookieStore("AdsCookies", AppContext.getContext(),
                    TIMEOUT_MILLIS), null);
        }
    };
    /**
     * The tracker is built from cookieManagerProvider, the same provider that getCookieManager
     * reads.
     */
    final Lazy<AdEventTracker> requestManagerProvider = new Lazy<AdEventTracker>() {
        @Override
        protected final AdEventTracker compute() {
            UiThreads.init();
            return new AdEventTracker(AdNetworkClient.this.cookieManagerProvider.get());
        }
    };
    private final Single<ClientConfig> configObservable;
    private final Single<String> bidTokenObservable;

    static {
        baseUrlProvider = new Lazy<String>() {
            @Override
            protected final String compute() {
                return AdNetworkClient.identity("https://api.ads.example");
            }
        };
        TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3);
    }

    /**
     * Falls back to getCarrierId when the ISO code is null or empty. A null result becomes "", and
     * the value is upper-cased with Locale.US, so "de" becomes "DE".
     */
    public static String getCountryCode() {
        String countryCode = DeviceInfo.getCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfo.getCarrierId();
        }
        return StringUtils.nullToEmpty(countryCode).toUpperCase(Locale.US);
    }

    static String resolveAccessKey(ClientConfig clientConfig) {
        // Uses the config's access key unless it is null or empty, then the saved key, with null
        // turned into "".
        return TextUtils.isEmpty(clientConfig.accessKey) ? StringUtils.nullToEmpty(getSavedKey()) : clientConfig.accessKey;
    }

    public static String getSha256Digest() {
        // A lowercase-flag-free hex SHA-256 of the cookie client key, or "" when hexDigest returns
        // null.
        return StringUtils.nullToEmpty(StringUtils.hexDigest(TrackingConfig.getCookieClientKey(), "SHA-256", false));
    }

    public static String getConnectionType() {
        String str;
        // Subtypes other than Wi-Fi and the three cellular generations are all reported as
        // "UNKNOWN".
        switch (AppContext.getNetworkMonitor().getState().getSubtype()) {
            case ConnectionSubtype.WIFI:
                str = "WIFI";
                break;
            case ConnectionSubtype.CELLULAR_2G:
                str = "CELLULAR_2G";
                break;
            case ConnectionSubtype.CELLULAR_3G:
                str = "CELLULAR_3G";
                break;
            case ConnectionSubtype.CELLULAR_4G:
                str = "CELLULAR_4G";
                break;
            default:
                str = "UNKNOWN";
                break;
        }
        return str;
    }

    /**
     * Returns "" when the last active source is neither of the two handled here, or when that
     * source has no account or session.
     */
    public static String getCurrentUsername() {
        String str = "";
        switch (NewsSourceManager.getLastActiveSource()) {
            case NewsFeed:
                NewsFeedUserIdentity newsAccount = NewsFeedController.getCurrentAccount();
                if (newsAccount != null) {
                    str = newsAccount.value;
                    break;
                }
                break;
            case Discover:
                // Discover knows its user by the client id of its session.
                DiscoverSession discoverSession = DiscoverManager.getSession();
                if (discoverSession != null) {
                    str = discoverSession.clientId;
                    break;
                }
                break;
        }
        return str;
    }

    /** The address with the server of {@link #SERVER_URL_KEY} in place of its own, when that is set. */
    static String withServer(String url) {
        String server = AppContext.getPreferences(PrefName.ADS).getString(SERVER_URL_KEY, "");
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // Only the scheme and authority (host and port) come from the setting; the path, query and
        // fragment of the own address are kept.
        Uri own = Uri.parse(url);
        Uri other = Uri.parse(server);
        return own.buildUpon().scheme(other.getScheme()).encodedAuthority(other.getEncodedAuthority()).build().toString();
    }

    static String identity(String str) {
        return str;
    }

    public AdNetworkClient() {
        // Starts the Audience Network SDK, whose bidder token the requests carry, and makes sure the
        // carrier info holder exists.
        AdSdkInitializer.initialize(AppContext.getContext());
        CarrierInfoHolder.getInstance();
        // cache() together with the immediate subscribe() starts the work now and replays the
        // single result to every later subscriber.
        Single<DeviceParams> deviceInfo = Single.create(new DeviceInfoEmitter(this)).subscribeOn(Schedulers.from(AppContext.getBackgroundExecutor())).cache();
        deviceInfo.subscribe();

        Single<ClientParams> clientParams = Single.create((SingleOnSubscribe<ClientParams>) emitter -> {
            // The device id is read on the subscribing thread. The other values are read inside
            // the scheduled task, and the Single emits only when that task runs.
            String deviceId = BrowserData.getHashedDeviceId();
            TaskScheduler.schedule(() -> {
                String digest = getSha256Digest();
                String channelId = BrandingInfo.getChannelId();
                String referrer = ReferrerUtils.getReferrer(ReferrerType.RESOLVED);
                String countryCode = getCountryCode();
                emitter.onSuccess(new ClientParams(countryCode, deviceId, digest, channelId, referrer));
            }, 2097424);
        }).subscribeOn(AdSchedulers.mainThread()).cache();
        clientParams.subscribe();

        // Waits for both device and client parameters. Because the result is cached, every caller
        // shares one ClientConfig instance.
        this.configObservable = Single.zip(deviceInfo, clientParams, ClientConfig::new)
                .observeOn(AdSchedulers.mainThread()).cache();

        this.configObservable.subscribe();


        // The Audience Network bidding token is fetched once on an io thread and replayed to
        // requestAds.
        this.bidTokenObservable = Single.create((SingleOnSubscribe<String>) emitter -> {
            emitter.onSuccess(com.facebook.ads.BiddingTokenProvider.getBiddingToken(AppContext.getContext()));
        }).subscribeOn(Schedulers.io()).observeOn(AdSchedulers.mainThread()).cache();

        this.bidTokenObservable.subscribe();
    }

    static String getSavedKey() {
        String accessKey = AppContext.getConfig().getAccessKey();

        return accessKey == null ? null : accessKey;
    }

    /**
     * Reads the GB event queue for this device, key, slot and session, and keeps at most the last
     * 10 events. For example, 25 events keep positions 15 to 24, and 4 events keep all 4. Delivery
     * ids are returned in queue order.
     */
    public final List<String> getRecentAdIds(EventType eventType, ClientConfig clientConfig) {
        List<AdEvent> events = this.requestManagerProvider.get().getQueue(eventType, AdProvider.GB,
                clientConfig.deviceId, resolveAccessKey(clientConfig), clientConfig.slotName, clientConfig.sessionId).events;
        events = Collections.unmodifiableList(events);
        // keep only the 10 most recent events
        events = events.subList(Math.max(0, events.size() - 10), events.size());

        List<String> arrayList = new ArrayList<>(events.size());
        for (AdEvent event : events) {
            arrayList.add(event.deliveryId);
        }
        return arrayList;
    }

    @SuppressLint({"CheckResult"})
    public final void reportImpression(EventType eventType, FeedItemBase item, AdSpace space,
                                       long time) {
        String str = item.uniqueId;
        // Recorded right away, before the config is ready, so the last ad is set even if the
        // report itself is still waiting.
        AppContext.getAdHistory().setLastAd(str);
        EventPayload configExtractor = (EventPayload) item.adSlot;
        AdProviderConfig baseAdProviderConfig = item.config;
        // The callback runs once configObservable has emitted; the returned Disposable is dropped,
        // which is why the CheckResult lint is suppressed.
        this.configObservable.observeOn(AdSchedulers.mainThread()).subscribe(new ImpressionCallback(this, eventType, str,
                baseAdProviderConfig, time, space, configExtractor)::accept);
    }

    @SuppressLint({"CheckResult"})
    public final void reportClick(EventType eventType, FeedItemBase item, String str) {
        // Clicks require a LegacyAdProviderConfig; any other config type throws ClassCastException
        // here.
        LegacyAdProviderConfig legacyAdProviderConfig = (LegacyAdProviderConfig) item.config;
        String str2 = item.uniqueId;
        this.configObservable.observeOn(AdSchedulers.mainThread()).subscribe(new ClickCallback(this,
                eventType, str2, legacyAdProviderConfig, str)::accept);
    }

    @SuppressLint({"CheckResult"})
    public final void searchAds(String str, String str2, AdSize adSize, ValueConsumer<String> callback2) {
        // The resulting path is the base plus /v1/dps/, then str, then ads/search.
        Uri.Builder buildUpon = Uri.parse(withServer(baseUrlProvider.get() + "/v1/dps/")).buildUpon();
        buildUpon.appendPath(str).appendPath("ads").appendPath("search");
        this.configObservable.observeOn(AdSchedulers.mainThread()).subscribe(new AdRequestParamsCallback(this, buildUpon,
                callback2, str2, adSize)::accept);
    }

    @SuppressLint({"CheckResult"})
    public final void requestAds(String deviceId, String path, String placementKey, String accessId, AdFormat adFormat,
                                 String source, ValueConsumer<String> callback2) {
        Uri.Builder buildUpon = Uri.parse(withServer(baseUrlProvider.get())).buildUpon();
        buildUpon.appendPath(path);
        buildUpon.appendQueryParameter("did", deviceId);
        buildUpon.appendQueryParameter("plckey", placementKey);
        buildUpon.appendQueryParameter("source", source);
        buildUpon.appendQueryParameter("did", deviceId);
        buildUpon.appendQueryParameter("format", adFormat.path);
        buildUpon.appendQueryParameter("accessid", accessId);
        // Sends an empty gaid when no advertising id is available.
        buildUpon.appendQueryParameter("gaid", StringUtils.nullToEmpty(BrowserData.getAdvertisingId()));

        // The request is built only once both the config and the bidding token are available.
        Single.zip(this.configObservable,
                this.bidTokenObservable, FetchRequestData::new).observeOn(AdSchedulers.mainThread())
                .subscribe(new FetchParamsCallback(this, buildUpon, callback2)::accept);
    }

    @SuppressLint({"CheckResult"})
    public final void subscribeConfig(ValueConsumer<ClientConfig> callback) {
        // Gives the callback the cached ClientConfig on the ads main thread.
        this.configObservable.observeOn(AdSchedulers.mainThread()).subscribe(callback::accept);
    }

    public final CookieManager getCookieManager() {
        return this.cookieManagerProvider.get();
    }
}
