/*
 * Fills a report record with the time, user and device identifiers, and build and platform
 * details. It adds the referrer, screen size, hardware, app state and counters, attribution data
 * and trace metrics. fillReport writes each value under a numeric field tag on the record or one
 * of its sub-messages. Two caches back it. memoryInfo is built in the static block. deviceStrings
 * holds SIM and network values, and resetCache rebuilds it when CacheResetListener sees a
 * connected network.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import com.opera.android.utilities.CpuUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SessionInfoFiller {
    private static Lazy<DeviceMemoryInfo> memoryInfo;
    private static Lazy<CachedStrings> deviceStrings;

    /**
     * 16 UUID bytes in Base64 without line wraps give 24 characters, the last two being '='
     * padding.
     */
    static String newRequestId() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }

    private static String sha256(String data) {
        return StringUtils.hexDigest(data, "SHA-256", false);
    }

    static void fillReport(RecordMessage2 details, boolean isOosReport, String sessionToken) {
        // Field 3 holds the report time in epoch milliseconds.
        details.setLong(3, System.currentTimeMillis());
        details.clearCount();
        details.setLong(8, 236);
        details.setLong(10, 43);

        // True only when personalized ads are ENABLED; any other state writes false.
        details.setBoolean(30, AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED);
        // True once the session-restore counter is above 0; a missing counter reads as 0.
        details.setBoolean(31, AppContext.getPreferences(PrefName.SESSION_RESTORE)
                .getInt("session.counter", 0) > 0);
        TextMessage msg = details.getOrCreateDetails();

        //fill identities
        msg.setStringField(0, BrowserData.getAdvertisingId());
        msg.setStringField(2, DeviceInfo.getSha256AndroidId());
        // The cookie key and legacy UUID are hashed here; the other identifiers are written as
        // their getters return them.
        msg.setStringField(4, sha256(TrackingConfig.getCookieClientKey()));
        msg.setStringField(6, sha256(MigrationPrefs.getLegacyUuid()));
        msg.setStringField(5, BrowserData.getHashedDeviceId());
        msg.setStringField(8, AccountPrefs.getUserId());

        UiThreads.init();
        msg.setStringField(9, AppContext.getPreferences(PrefName.GENERAL).getString("device-mark", null));
        msg.setStringField(3, AppsFlyerTracker.getAppsFlyerUid());

        NewsFeedUserIdentity accountInfo = NewsFeedController.getCurrentAccount();
        msg.setStringField(7, accountInfo != null ? accountInfo.value : null);

        // The Discover backend's user, as the news feed's account above.
        DiscoverSession discoverSession = DiscoverManager.getSession();
        msg.setStringField(11, discoverSession != null ? discoverSession.clientId : null);
        // An empty installation id is stored as null.
        msg.setStringField(12, StringUtils.emptyToNull(AppInitializer.getSettingsManager().getString("installation_id")));

        String devId = AppInitializer.getLeanplumConfig().userIdStore.getUserId();
        msg.setStringField(13, devId);

        //fill batch
        SettingsMessage batch = details.getOrCreateSourceInfo();
        // The source info carries whether this is an OOS report, along with the fixed app name,
        // version and build, the OS name and its release.
        batch.setEnabled(isOosReport);
        Address call = batch.getCall();
        call.setField(0, "Sample Browser");
        call.setField(1, "43.1.2254.139890");
        call.setField(2, "139890");
        batch.setString(9, "Android");
        batch.setString(10, Build.VERSION.RELEASE);

        // Referrer fields are written only when a resolved referrer exists; its five UTM
        // parameters go to fields 0 to 4.
        if (!TextUtils.isEmpty(ReferrerUtils.getReferrer(ReferrerType.RESOLVED))) {
            Identity referrer = batch.getResult();
            referrer.setField(0, ReferrerUtils.getReferrerParam(UtmParam.CAMPAIGN, ReferrerType.RESOLVED));
            referrer.setField(1, ReferrerUtils.getReferrerParam(UtmParam.SOURCE, ReferrerType.RESOLVED));
            referrer.setField(2, ReferrerUtils.getReferrerParam(UtmParam.MEDIUM, ReferrerType.RESOLVED));
            referrer.setField(3, ReferrerUtils.getReferrerParam(UtmParam.TERM, ReferrerType.RESOLVED));
            referrer.setField(4, ReferrerUtils.getReferrerParam(UtmParam.CONTENT, ReferrerType.RESOLVED));
        }

        Scores screen = batch.getFooter();
        int width = ScreenUtil.getWidth();
        int height = ScreenUtil.getHeight();
        // Orientation does not matter: the shorter side goes to index 2 and the longer to index 1,
        // so 1080x2340 and 2340x1080 both give 1080 and 2340.
        if (width <= height) {
            screen.setIndexed(2, width);
            screen.setIndexed(1, height);
        } else {
            screen.setIndexed(2, height);
            screen.setIndexed(1, width);
        }
        screen.setScore(ScreenUtil.getDensity());
        batch.setString(13, AppConstants.userAgent);

        Profile device = batch.getDetail();
        // memoryInfo is set once in the static block and never rebuilt, unlike deviceStrings.
        DeviceMemoryInfo memory = memoryInfo.get();
        device.setLong(0, memory.totalMemory);
        CpuUtils cpu = CpuUtils.getInstance();
        // The CPU model and extension flag are written only when CpuUtils has loaded.
        if (cpu.loaded) {
            device.setString(1, cpu.model);
            device.setEnabled(cpu.hasExtension);
        }
        device.setString(6, Build.MODEL);
        device.setLong(5, memory.freeStorage);
        device.setLong(4, memory.totalStorage);
        device.toJsonArray(DeviceInfo.getSupportedAbis());

        //fill device and state
        details.setString(25, AppSignature.computeSignature(AppContext.getContext()));
        details.setBoolean(26, DeviceInfo.isTablet());

        Toggles limits = details.getOrCreateLimits();
        // Flags 0 and 2 are always true; flag 1 tells whether the app is installed as a system
        // app.
        limits.setFlag(0, true);
        limits.setFlag(1, AppInstallInfo.isSystemApp());
        limits.setFlag(2, true);

        AppContext.getContext();
        limits.setFlag(3, RootDetector.isRooted());
        limits.setText(4, "b");

        //fill state-related
        AttributeRecord state = details.getOrCreateCredentials();
        AbTestingConfig abConfig = AbTestingConfig.getInstance();
        state.setString(0, abConfig.getTestGroup());
        state.setString(1, abConfig.getTestVariantName());
        if (BuildFlags.hasFlag(128)) {
            state.setString(4, StringUtils.emptyToDefault(TrackingConfig.getCampaignKey(), "default"));
        }
        state.setLong(2, Build.VERSION.SDK_INT);
        state.setLong(11, FavoriteGridLayout.getColumnCount(AppContext.getContext().getResources()));
        state.setString(9, sessionToken);
        state.setLong(12, PlatformTier.getTier());
        AppContext.getContext();
        state.setString(3, BrowserData.getUserIdOrDefault());
        state.setInteger(Features.getFlags());
        state.setString(6, Build.MANUFACTURER);

        // The package name is written only when it differs from the default package.
        if (!"opera.mini.native.beta".equals(AppContext.getContext().getPackageName())) {
            state.setString(26, AppContext.getContext().getPackageName());
        }
        // Field 13 is omitted when the network state is unavailable, and holds -1 when there is no
        // disk cache.
        if (NetworkState2.isAvailable(false)) {
            DiskCache statCache = NetworkState2.getDiskCache(false);
            state.setLong(13, statCache != null ? statCache.size : -1);
        }
        String chromeVersion = UserAgentProvider.getChromeVersion();
        if (chromeVersion != null) {
            state.setString(5, chromeVersion);
        }
        String carrierId = DeviceInfo.getCarrierId();
        if (carrierId != null) {
            state.setString(14, carrierId);
        }

        // Cached strings are each written only when non-null: SIM country to 15, MCC to 18, MNC to
        // 19, network country to 16, operator name to 17.
        CachedStrings strings = deviceStrings.get();
        if (strings.primaryToken != null) {
            state.setString(15, strings.primaryToken);
        }
        if (strings.secondaryToken != null) {
            state.setString(18, strings.secondaryToken);
        }
        if (strings.tertiaryToken != null) {
            state.setString(19, strings.tertiaryToken);
        }
        if (strings.quaternaryToken != null) {
            state.setString(16, strings.quaternaryToken);
        }
        if (strings.quinaryToken != null) {
            state.setString(17, strings.quinaryToken);
        }

        String version = AppInitializer.getSettingsManager().getString("settings_first_app_version");
        // The first app version is written only when non-empty.
        if (!version.isEmpty()) {
            state.setString(8, version);
        }
        String playServices = DeviceInfo.getPlayServicesVersion();
        if (playServices != null) {
            state.setString(10, playServices);
        }

        // Launch, session, crash and update counters go to fields 20 to 23.
        StatsHolder stats = StatsHolder.getInstance();
        state.setInt(20, stats.getValue().launches);
        state.setInt(21, stats.getValue().sessions);
        state.setInt(22, stats.getValue().crashes);
        state.setInt(23, stats.getValue().updates);
        state.setString(27, StringUtils.emptyToNull(BrandingInfo.getChannelId()));
        state.setBoolean(28, BrandingInfo.isSilentUpdateEnabled());

        // Attributes from the SDK are merged into the state record after its own fields are set.
        state.mergeFrom(AppInitializer.getLeanplumConfig().sdk.getAttributes());

        ContactBlock header = details.getOrCreateHeader();
        // Attribution fields are filled only when the tracker reports itself as not enabled.
        if (!AppsFlyerTracker.isEnabled()) {
            ContactInfo appsFlyer = header.getFirstOrCreate();
            appsFlyer.setField(1, AppsFlyerTracker.getMediaSource());
            appsFlyer.setField(2, AppsFlyerTracker.getCampaign());
            appsFlyer.setField(0, AppsFlyerTracker.getAfStatus());
            appsFlyer.setField(3, AppsFlyerTracker.getSiteId());
        }

        Catalog2 metrics = details.getOrCreateOptions();
        // Input, layout and paint traces, each with an _sp counterpart, give six snapshots under
        // short keys.
        Map<String, Map<String, Long>> metricMap = new HashMap<>(6);
        metricMap.put("i", TraceCategory.inputTouch.snapshot());
        metricMap.put("i_sp", TraceCategory.inputTouchSp.snapshot());
        metricMap.put("l", TraceCategory.layout.snapshot());
        metricMap.put("l_sp", TraceCategory.layoutSp.snapshot());
        metricMap.put("p", TraceCategory.paint.snapshot());
        metricMap.put("p_sp", TraceCategory.paintSp.snapshot());
        metrics.setCounts(metricMap);

        // Reading the master sync setting may throw SecurityException; the cursor is then left
        // unset.
        try {
            LabelledList syncFlag = new LabelledList();
            syncFlag.setEnabled(ContentResolver.getMasterSyncAutomatically());
            details.setCursor(syncFlag);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Swaps in a new Lazy, so the next fillReport reads fresh SIM and network values.
     */
    static void resetCache() {
        UiThreads.init();
        deviceStrings = loadDeviceStrings();
    }

    static {
        // Both caches exist before the listener is registered, so a reset can only replace an
        // initialized field.
        deviceStrings = loadDeviceStrings();

        memoryInfo = Lazy.start(new Lazy<DeviceMemoryInfo>() {
            @Override
            protected DeviceMemoryInfo compute() {
                DeviceMemoryInfo info = new DeviceMemoryInfo();
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                AppContext.getActivityManager().getMemoryInfo(memoryInfo);
                info.totalMemory = memoryInfo.totalMem;
                // Storage figures are for the data directory's filesystem; free bytes exclude a
                // reserve of 0.
                StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
                info.freeStorage = StorageUtils.freeBytesExcluding(fs, 0L);
                info.totalStorage = StorageUtils.totalBytes(fs);
                return info;
            }
        });

        AppContext.getNetworkMonitor().addListener(new CacheResetListener());
    }

    private static Lazy<CachedStrings> loadDeviceStrings() {
        return Lazy.start(new Lazy<CachedStrings>() {
            @Override
            protected CachedStrings compute() {
                CachedStrings strings = new CachedStrings();
                strings.primaryToken = DeviceInfo.getSimCountry();
                // Empty MCC, MNC and operator name become null so fillReport skips them; country
                // values are stored as returned.
                strings.secondaryToken = StringUtils.emptyToNull(DeviceInfo.getMcc());
                strings.tertiaryToken = StringUtils.emptyToNull(DeviceInfo.getMnc());
                strings.quaternaryToken = DeviceInfo.getNetworkCountry();
                strings.quinaryToken = StringUtils.emptyToNull(DeviceInfo.getSimOperatorName2());
                return strings;
            }
        });
    }
}
