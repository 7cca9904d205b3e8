/*
 * Gathers browser usage statistics into one session record and turns that record into a report to
 * send. The constructor links each stats event handler to its own DeferredEventSink in
 * taskRegistry, which all share one SessionStore, and it also hooks up tab, search engine and ping
 * scheduling. createReport fills the session with settings, device and crash data, saves the
 * serialized bytes under "OspPending" and starts a fresh session. handleResult then records how
 * sending went; if the report was not sent, it merges the saved bytes back into the current
 * session before it drops "OspPending". onDuration closes a foreground span and saves the session
 * under "OspCurrent" while holding the snapshotter's lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.search.NewSearchBar;
import com.opera.android.settings.SettingsManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class OspManager extends BaseLogger implements DurationListener {

    /**
     * Five seconds, or 5000 ms. The idle timer uses it as is, and the preferences get it plus one
     * second, which is 6000 ms.
     */
    private static final long TIMER_INTERVAL = TimeUnit.SECONDS.toMillis(5);

    /** Ids of the TimedIdEntry posted when a foreground session starts and when it ends. */
    static final int SESSION_START = 0;
    static final int SESSION_STOP = 1;

    /**
     * Cached package names of the default handlers for https and http links.
     */
    static final Lazy<String> httpsHandlerPackage = Lazy
            .start(new Lazy<String>() {
                @Override
                protected String compute() {
                    return findHandlerPackage("https://");
                }
            });
    static final Lazy<String> httpHandlerPackage = Lazy
            .start(new Lazy<String>() {
                @Override
                protected String compute() {
                    return findHandlerPackage("http://");
                }
            });
    /**
     * Compares this app's package with both handler packages. For example, if this app handles
     * https but the http handler is "none", only https matches and the result is HTTPS; if neither
     * matches, it is NONE.
     */
    private static final Lazy<EnumFourB> defaultBrowserState = Lazy
            .start(new Lazy<EnumFourB>() {
                @Override
                protected EnumFourB compute() {
                    final Context context = AppContext.getContext();
                    final boolean https = context.getPackageName()
                            .equals(httpsHandlerPackage.get());
                    final boolean http = context.getPackageName()
                            .equals(httpHandlerPackage.get());
                    return http && https ? EnumFourB.BOTH : http ? EnumFourB.HTTP
                            : https ? EnumFourB.HTTPS : EnumFourB.NONE;
                }
            });

    /**
     * The constructor sets this, so it points at the most recently built manager.
     */
    static OspManager instance;
    final Snapshotter snapshotter;
    /**
     * When the countdown runs out without being restarted, the snapshotter flushes the session it
     * has buffered.
     */
    final CountdownTimer idleTimer = new CountdownTimer(TIMER_INTERVAL) {
        @Override
        public void onFinish() {
            snapshotter.flush();
        }
    };
    final StatsCollector statsCollector = new StatsCollector(this);
    final RecordSerializer serializer = new RecordSerializer(statsCollector);
    private final SelectedItemState selectedItem = new SelectedItemState();
    /**
     * Ids of tabs that are not excluded and show an internal URL. Its size is posted as
     * CountChangedEvent kind 4.
     */
    Set<Integer> tabIds = new HashSet<Integer>();
    /**
     * Ids of downloads in progress and of paused downloads. onDownloadChanged keeps them apart and
     * posts their sizes as kinds 0 and 1.
     */
    Set<Integer> activeDownloadIds = new HashSet<Integer>();
    Set<Integer> pausedIds = new HashSet<Integer>();
    final PendingItemList taskRegistry = new PendingItemList();
    /**
     * Nesting counter that createReport and handleResult raise while they build or merge session
     * records. Each raise is undone in a finally block.
     */
    int busy;
    /**
     * Created lazily by getOrCreateCurrentSession. postCurrentSession posts it and then clears it.
     */
    NamedValueMessage currentSession;
    boolean firstRun = true;
    int suspendCount;

    /**
     * Uptime when the last report was created. handleResult subtracts it to get how long sending
     * took.
     */
    private long lastUptime;
    private final OspPreferences preferences;
    private final FilteredEventHandler filteredHandler;
    /**
     * Makes sure the preload-state migration in getPreferences runs at most once per instance.
     */
    private boolean preloadChecked;
    /** Until the first start-page load is reported, which then tells a new install or upgrade. */
    boolean startupPending = true;
    /** The URL and title of the page that the stats saw last, and whether it was private. */
    String lastPageUrl;
    String lastPageTitle;
    boolean lastPagePrivate;

    protected OspManager(final String name) {
        super(name, LogCategory.OSP);
        // From here on the static instance refers to this manager.
        instance = this;
        // The snapshotter and all three handlers below share this single store and search handler,
        // so they all write into the same session.
        final SessionStore store = new SessionStore(statsCollector,
                new SessionCallbacks(this));
        snapshotter = new Snapshotter(this, store);
        final ReferrerMatcher search = new ReferrerMatcher();
        final SearchUrlHandler searchHandler = new SearchUrlHandler(this,
                store, search);

        // Each handler gets a sink of its own. register points the sink at the handler, sets its
        // after-dispatch callback and adds it to taskRegistry.
        DeferredEventSink deferredSink = new DeferredEventSink();
        subscribers.add(register(
                deferredSink,
                new StatsEventHandler(this, deferredSink, store, searchHandler,
                        AppContext.getBusContext())));

        EventBus.register(new EventForwarder());

        // start spying on event bus...
        deferredSink = new DeferredEventSink();
        EventBus.register(register(deferredSink, new BusStatsHandler(
                deferredSink, store, searchHandler)));

        deferredSink = new DeferredEventSink();
        // This handler is deliberately not registered on the bus here. setRunning adds it while
        // the manager is stopped and removes it while it runs.
        filteredHandler = register(deferredSink, new FilteredEventHandler(
                deferredSink, searchHandler));

        // The preferences file takes the timer interval plus one second, which is 6000 ms.
        preferences = new OspPreferences("BinaryOSP",
                TIMER_INTERVAL + TimeUnit.SECONDS.toMillis(1));

        AppContext.getLifecycle().register(selectedItem);
        // Tabs showing an internal page are counted (onTabUrlChanged); private tabs are not.
        AppContext.getAppEvents().addListener(new TabListener() {
            // The tab manager calls onTabMoved for an added tab and onTabAdded for one taken out
            // (see TabListener).
            @Override
            public void onTabAdded(final Tab tab) {
                // A null URL with excluded set to true always takes the removal branch, so the tab
                // leaves the internal-page count.
                onTabUrlChanged(null, tab.getId(), true);
            }

            @Override
            public void onTabRemoved(final Tab tab) {
            }

            @Override
            public void onTabMoved(final Tab tab, final int index, final boolean flag) {
                // Re-evaluates the tab against its current URL and its private flag.
                onTabUrlChanged(tab.getUrl(), tab.getId(), tab.isPrivate());
            }

            @Override
            public void onTabSwapped(final Tab tab, final Tab otherTab) {
            }
        });

        TaskScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                SearchEngineManager.getInstance().addListener(new TimestampListener());
            }
        }, 16);

        // Records the first start date once, on a background task, as eight digits in year, month,
        // day order. createReport reads it later and gets "" if it is not yet stored.
        AsyncTaskHelper.executeSafely(new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(final Void... params) {
                final SharedPreferences prefs = AppContext
                        .getSharedPreferences(PrefName.ANALYTICS);
                // Writing only when the key is absent keeps the first date across later starts.
                if (prefs.getString("first_start_date", null) == null) {
                    final String date = new SimpleDateFormat("yyyyMMdd",
                            Locale.US).format(new Date());
                    prefs.edit().putString("first_start_date", date).apply();
                }
                return null;
            }
        }, new Void[0]);

        PingScheduler.schedulePing();
    }

    /**
     * GPRS and EDGE both become SLOW_MOBILE. Every technology not listed here falls into OTHER.
     */
    private static ConnectionReport toConnectionReport(final NetworkTechnology type) {
        ConnectionReport report;
        switch (type) {
        case WIFI:
            report = ConnectionReport.WIFI;
            break;
        case GPRS:
        case EDGE:
            report = ConnectionReport.SLOW_MOBILE;
            break;
        case UMTS:
            report = ConnectionReport.MOBILE_3G;
            break;
        case LTE:
            report = ConnectionReport.MOBILE_4G;
            break;
        case ETHERNET:
            report = ConnectionReport.ETHERNET;
            break;
        case BLUETOOTH:
            report = ConnectionReport.BLUETOOTH;
            break;
        case WIMAX:
            report = ConnectionReport.WIMAX;
            break;
        default:
            report = ConnectionReport.OTHER;
            break;
        }
        return report;
    }

    /**
     * One visit of a tab as the report sends it: the page kind, how the page was reached, the
     * retries, whether the user opened it, and how long it lasted.
     */
    static PrimaryMessage toVisitRecord(final TabState visit) {
        final PrimaryMessage record = new PrimaryMessage();
        record.setFirst(visit.type.category);
        record.setSecond(visit.state.mapping);
        record.setLong(2, visit.retryCount);
        record.setFlag(visit.fromUser);
        long duration;
        // a visit that ended by going to the background reports no duration
        if (visit.type == TabType.GoingBackground) {
            duration = 0L;
        } else {
            // An open visit gets its end time set now, and it is written back into the visit. For
            // example, created at 1000 and stopped now at 4500 gives a duration of 3500.
            if (visit.stoppedAt == null) {
                visit.stoppedAt = System.currentTimeMillis();
            }
            duration = visit.stoppedAt - visit.createdAt;
        }
        record.setLong(4, duration);
        return record;
    }

    /**
     * Returns the message's own mutable list, so adding to it changes the list message.
     */
    static List<PrimaryMessage> getOrCreateVisits(final PrimaryListMessage list) {
        return list.getMutableItems();
    }

    /**
     * A null set gives null, not an empty list. Otherwise the names are lowercased with Locale.US
     * and sorted, so features named B and A give "a", "b".
     */
    private static List<String> toSortedNames(final Set<BrowserFeature> set) {
        List<String> names;
        if (set == null) {
            names = null;
        } else {
            names = new ArrayList<String>(set.size());
            for (final BrowserFeature feature : set) {
                names.add(feature.toString().toLowerCase(Locale.US));
            }
            Collections.sort(names);
        }
        return names;
    }

    /**
     * Returns the handler with its own type, so a caller can register it and keep a typed
     * reference in one expression.
     */
    private <T extends EventBus2> T register(final DeferredEventSink sink,
            final T handler) {
        sink.target = handler;
        sink.afterDispatch = new SinkCallback(this);
        taskRegistry.items.add(sink);
        return handler;
    }

    private static void fillResult(final ResultRecord record,
            final boolean success, final String message, final ResultKind kind) {
        record.set(success);
        record.set(message);
        record.set(kind);
    }

    /**
     * Codes go in a fixed order. Code 8 is added for an engine that is neither custom nor partner.
     * A custom engine adds 9 and never adds a vertical code. Otherwise, only while the new search
     * bar is enabled, the lowercased vertical key adds one code, and an unknown key adds none. For
     * example, a partner engine on key "_News_" gives just [2].
     */
    private static void addSearchTypes(final SearchTypeList list) {
        final SearchEngineManager manager = SearchEngineManager.getInstance();
        final SearchEngine engine = manager.activeEngine;
        if (!engine.isCustom() && !engine.isPartner()) {
            list.add(8);
        }
        if (engine.isCustom()) {
            list.add(9);
        } else if (NewSearchBar.isEnabled()) {
            switch (SearchEngineManager2.getInstance().currentKey.toLowerCase()) {
            case "_web_":
                list.add(6);
                break;
            case "_images_":
                list.add(1);
                break;
            case "_shopping_":
                list.add(4);
                break;
            case "_video_":
                list.add(5);
                break;
            case "_news_":
                list.add(2);
                break;
            case "_apps_":
                list.add(0);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Acts only when the download is gone, was restored, or has a non-empty URL that is not
     * internal. A present, unrestored download with an empty URL is ignored.
     */
    private void onDownloadChanged(final DownloadChange change) {
        if (!change.present || change.restored
                || !TextUtils.isEmpty(change.url) && !UrlUtils.isInternalUrl(change.url)) {
            // Removing the id from both sets first means a state change moves it, for example from
            // paused to in progress. Removal alone posts no count event.
            activeDownloadIds.remove(change.id);
            pausedIds.remove(change.id);
            // Only PAUSED and IN_PROGRESS put the id back, and only that re-add posts the new size
            // of that set. Any other state just leaves the id out of both.
            if (change.present) {
                switch (change.download.getState()) {
                case PAUSED: {
                    pausedIds.add(change.id);
                    EventBus.post(new CountChangedEvent(1, pausedIds.size()));
                    break;
                }
                case IN_PROGRESS: {
                    activeDownloadIds.add(change.id);
                    EventBus.post(new CountChangedEvent(0, activeDownloadIds.size()));
                    break;
                }
                default:
                    break;
                }
            }
        }
    }

    /**
     * Excluded tabs short-circuit before the URL check, so a null URL from onTabAdded is never
     * tested. An event is posted only when the id is newly added; removal is silent.
     */
    private void onTabUrlChanged(final String url, final int tabId,
            final boolean excluded) {
        if (!excluded && UrlUtils.isInternalUrl(url)) {
            if (tabIds.add(tabId)) {
                EventBus.post(new CountChangedEvent(4, tabIds.size()));
            }
        } else {
            tabIds.remove(tabId);
        }
    }

    /**
     * Asks the package manager for the default ACTION_VIEW activity of the bare scheme URI. Any
     * NullPointerException on the way is caught and counts as unresolved.
     */
    private static String findHandlerPackage(String protocol) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(protocol));
        final Context context = AppContext.getContext();
        ResolveInfo resolved = null;
        try {
            final PackageManager packageManager = context.getPackageManager();
            resolved = packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
        } catch (NullPointerException ignored) {
        }
        // Gives "none" when nothing resolves, the activity info is missing or the package name is
        // empty.
        return resolved != null && resolved.activityInfo != null
                && !TextUtils.isEmpty(resolved.activityInfo.packageName) ?
                resolved.activityInfo.packageName
                : "none";
    }

    /** Fills a record of a path (a saved page or file) opened or closed. */
    static void fillPathRecord(final PathRecord record, final boolean opened, final String path,
            final long size) {
        record.setOpened(opened);
        record.setPath(path);
        record.setSize(size);
    }

    /** Adds the kinds of search that the current engine offers to the samples' extra values. */
    static void addSearchTypesTo(final Samples stats) {
        // Codes are added to the extras as longs, in the order addSearchTypes produced them. For
        // example, a custom engine adds just 9.
        final SearchTypeList types = new SearchTypeList();
        addSearchTypes(types);
        for (final Integer type : types.types) {
            stats.getOrCreateExtras().add(Long.valueOf(type.longValue()));
        }
    }

    /** A tab shows a new page: the count of tabs on internal pages follows its URL. */
    static void onTabPageChanged(final OspManager app, final FilterSnapshot page) {
        // The snapshot's index is the tab's id.
        app.onTabUrlChanged(page.url, page.index, page.isPrivate);
    }

    /** Remembers the page that the stats saw last. */
    static void setLastPage(final OspManager app, final String url, final String title,
            final boolean isPrivate) {
        app.lastPageUrl = url;
        app.lastPageTitle = title;
        app.lastPagePrivate = isPrivate;
    }

    /** The first start-page load was reported. */
    static void clearStartupPending(final OspManager app) {
        app.startupPending = false;
    }

    /**
     * Makes the same two calls that end onDuration: it records a schedule and stops uploads.
     */
    static void clearAllState() {
        AvroStats.recordSchedule();
        PingScheduler.stopUploads();
    }

    /**
     * Int slot 0 gets the subtype and slot 1 the strength. The label is "wifi" on Wi-Fi; otherwise
     * it is the SIM operator name, left unset when that is empty.
     */
    static OptionsMessage createConnectionInfo() {
        final NetworkState status = AppContext.getNetworkMonitor().getCurrentNetwork();
        final InterfaceInfo[] interfaces = NetworkInterfaces.list();
        final OptionsMessage info = new OptionsMessage();
        info.setInt(0, status.getSubtype());
        info.setInt(1, status.getStrength());
        if (status.isWifi()) {
            info.setLabel("wifi");
        } else {
            final String operator = DeviceInfo.getSimOperatorName2();
            if (!TextUtils.isEmpty(operator)) {
                info.setLabel(operator);
            }
        }
        boolean hasBridge;
        boolean hasVpn;
        // Slot 5 is true only if at least one interface exists and every one of them is active.
        // With two interfaces and one inactive it is false. A null or empty list gives false for
        // slots 3, 4 and 5.
        if (interfaces != null && interfaces.length > 0) {
            boolean allActive = true;
            hasBridge = false;
            hasVpn = false;
            for (final InterfaceInfo networkInterface : interfaces) {
                // Interface type 4 sets hasVpn and type 6 sets hasBridge. The scan does not stop
                // early, so every interface is checked for activity.
                if (networkInterface.type == 4) {
                    hasVpn = true;
                } else if (networkInterface.type == 6) {
                    hasBridge = true;
                }
                if (!networkInterface.active) {
                    allActive = false;
                }
            }
            info.setBool(5, allActive);
        } else {
            info.setBool(5, false);
            hasBridge = false;
            hasVpn = false;
        }
        info.setBool(3, hasVpn);
        info.setBool(4, hasBridge);
        return info;
    }

    final OspPreferences getPreferences() {
        // UiThreads.init() runs on every access, not only on the first one.
        UiThreads.init();
        final OspPreferences result = preferences;

        // The obsolete-preload migration runs only on the first access in this instance's life.
        // The Facebook preload state is a FacebookPreloadState (the page posts TWO, THREE and FOUR through
        // ServiceHolder); ZERO is unset, and ONE, which nothing posts any more, is obsolete and
        // goes back to unset.
        if (!preloadChecked) {
            // The flag is set before the read, so the migration is attempted once per instance
            // even if the read throws.
            preloadChecked = true;
            if (FacebookPreloadState.fromInt(result.getInt("facebook_preload",
                    FacebookPreloadState.ZERO.number)) == FacebookPreloadState.ONE) {
                result.putInt("facebook_preload", FacebookPreloadState.ZERO.number);
            }
        }
        return result;
    }

    /**
     * Stores wall-clock time. createReport compares it with now for its six-hour check.
     */
    final void markActive() {
        final OspPreferences prefs = getPreferences();
        prefs.putLong("OspLastActiveTime",
                System.currentTimeMillis());
    }

    /**
     * Drops every stored value except the session bookkeeping keys.
     */
    private void clearStoredValues() {
        // Looping over a copy of the keys keeps the removals from changing the set being iterated.
        // All changes are committed once at the end.
        for (final String key : new HashSet<String>(getPreferences().values.keySet())) {
            if (!key.equals("StatsCurrentSessionStart") && !key.equals("OspLastActiveTime")
                    && !key.equals("OspCurrent") && !key.equals("OspPending")) {
                getPreferences().remove(key);
            }
        }
        getPreferences().commit();
    }

    final NamedValueMessage getOrCreateCurrentSession() {
        // A new session is stamped with the current time in long slot 4. Later calls return the
        // same object until postCurrentSession clears it.
        if (currentSession == null) {
            currentSession = new NamedValueMessage();
            currentSession.setLongValue(4, System.currentTimeMillis());
        }
        return currentSession;
    }

    final void postCurrentSession() {
        // Clearing after posting makes the next getOrCreateCurrentSession start a new session.
        EventBus.post(currentSession);
        currentSession = null;
    }

    final SnapshotEntry createReport() {
        RecordMessage2 target;
        SnapshotEntry result;

        // Holds the session as it was before the swap below; this record becomes the report.
        target = snapshotter.getStore().getSession();
        // While bytes are saved under "OspPending", no new report is made and null is returned.
        // handleResult removes the key, which allows the next one.
        if (getPreferences().contains("OspPending")) {
            result = null;
        } else {

            AvroStats.recordAttempt();

            // True when the last active time is at most 6 hours (21,600,000 ms) ago. For example,
            // last active 2 hours ago gives true and 7 hours ago gives false.
            final boolean wentInBackground = System.currentTimeMillis()
                    - getPreferences().getLong("OspLastActiveTime") <= TimeUnit.HOURS
                    .toMillis(6);
            // the store starts a fresh session while the old one is reported
            final SessionStore store = snapshotter.store;
            // From here on, new events go into the fresh builder. The target.mergeFrom(fresh) at
            // the end copies into the report whatever fresh holds by then.
            store.session = store.context.getBuilder();
            final RecordMessage2 fresh = snapshotter.store.getSession();

            try {
                busy++;
                // A request id is assigned only when the session has no name yet, so a session
                // merged back after a failed send keeps its id.
                if (target.getName() == null) {
                    target.setString(0,
                            SessionInfoFiller.newRequestId());
                }
                final ProfileMessage preload = target.getOrCreateLayout();

                // Only these three update modes are reported. Any other mode leaves the value
                // unset.
                switch (AppInitializer.getSettingsManager().getUpdateMode()) {
                case ENABLED:
                    preload.setValue(ReportedUpdateMode.ZERO);
                    break;
                case ENABLED_NOTIFY:
                    preload.setValue(ReportedUpdateMode.ONE);
                    break;
                case SETTINGS_DEFAULT:
                    preload.setValue(ReportedUpdateMode.TWO);
                    break;
                default:
                    break;
                }

                preload.setValue(MediaRouteManager
                        .getInstance(AppContext.getContext()).isActive() ? MediaRouteState.PRIORITY_SECOND
                        : MediaRouteState.PRIORITY_THIRD);

                // The selected item's text and scope are copied only when they are non-null.
                if (selectedItem.text != null) {
                    preload.setString(22, selectedItem.text);
                }
                if (selectedItem.scope != null) {
                    preload.setValue(selectedItem.scope);
                }

                preload.setString(
                        43,
                        AppContext.getContext().getResources()
                                .getString(R.string.stats_ui_language_code));

                final SettingsManager settings = AppInitializer
                        .getSettingsManager();
                preload.setBoolean(39, settings.getStartPageTabs() == StartPageTabs.NEWS);
                preload.setBoolean(
                        20,
                        MigrationPrefs.shouldPromptMigration());
                preload.setString(40,
                        LocaleManager.localeToTag(LocaleManager
                                .getDefaultLocale()));

                preload.setValue(defaultBrowserState.get());
                preload.setString(5,
                        httpHandlerPackage.get());
                preload.setString(6,
                        httpsHandlerPackage.get());

                preload.setBoolean(0,
                        settings.isAdBlockingEnabled());

                // An override wins over the policy. A policy not listed leaves linkPrefetch null,
                // and that null is still passed to setValue.
                LinkInfo linkPrefetch = null;
                if (AppInitializer.getSettingsManager().isPrefetchOverridden()) {
                    linkPrefetch = LinkInfo.OVERRIDDEN;
                } else {
                    switch (AppInitializer.getSettingsManager()
                            .getPrefetchPolicy()) {
                    case ALWAYS:
                        linkPrefetch = LinkInfo.ALWAYS;
                        break;
                    case NEVER:
                        linkPrefetch = LinkInfo.NEVER;
                        break;
                    case UNMETERED_WIFI:
                        linkPrefetch = LinkInfo.UNMETERED_WIFI;
                        break;
                    case WIFI:
                        linkPrefetch = LinkInfo.WIFI;
                        break;
                    case NETWORK_UNAVAILABLE:
                        linkPrefetch = LinkInfo.NETWORK_UNAVAILABLE;
                        break;
                    case NETWORK_AVAILABLE:
                        linkPrefetch = LinkInfo.NETWORK_AVAILABLE;
                        break;
                    case MOBILE_NETWORK:
                        linkPrefetch = LinkInfo.MOBILE_NETWORK;
                        break;
                    default:
                        break;
                    }
                }
                preload.setValue(linkPrefetch);

                preload.setBoolean(11, settings.isFeedsEnabled());
                preload.setBoolean(31,
                        settings.getBoolean("opera_notifications"));
                preload.setBoolean(32,
                        settings.isNewsNotificationsEnabled());
                preload.setBoolean(33, ServiceHolder.get()
                        .isReady());
                preload.setBoolean(34,
                        PrivacyManager.isEnabled());

                preload.setBoolean(14,
                        settings.isEntertainmentChannelsEnabled());

                StatsCompressionMode compression = null;
                // The data compression setting by its mode: ZERO off, ONE automatic, TWO OBML,
                // THREE Turbo; a mode that matches none leaves compression null.
                final CompressionMode2 compressionMode = AppInitializer.getSettingsManager()
                        .getCompressionMode();
                if (compressionMode == CompressionMode2.NO_COMPRESSION) {
                    compression = StatsCompressionMode.ZERO;
                } else if (compressionMode == CompressionMode2.AUTO) {
                    compression = StatsCompressionMode.ONE;
                } else if (compressionMode == CompressionMode2.OBML) {
                    compression = StatsCompressionMode.TWO;
                } else if (compressionMode == CompressionMode2.TURBO) {
                    compression = StatsCompressionMode.THREE;
                }
                preload.setValue(compression);
                // Only ALWAYS and SMALL are mapped. Any other mode leaves alignment null.
                Alignment alignment = null;
                switch (AppInitializer.getSettingsManager().getTextWrapMode()) {
                case ALWAYS:
                    alignment = Alignment.ALWAYS;
                    break;
                case SMALL:
                    alignment = Alignment.SMALL;
                default:
                    break;
                }
                preload.setValue(alignment);

                final String fileChooserPref = FileChooserPrefs
                        .getFileChooserPreference();

                // The literal-first equals also handles a null preference. Anything other than
                // "custom" or "system", including null, reports DEFAULT.
                preload.setValue("custom".equals(fileChooserPref) ? FileChooserKind.CUSTOM
                        : "system".equals(fileChooserPref) ? FileChooserKind.SYSTEM
                        : FileChooserKind.DEFAULT);
                preload.setLong(37,
                        CompressionStats.getSavingsPercent());
                // Integer division by 1,048,576 gives whole MiB, so 5,767,168 saved bytes report
                // 5.
                preload.setLong(38,
                        CompressionStats.getSavedBytes() / (1024 * 1024));

                // -1 means the count was never stored, and slot 15 then stays unset.
                int retries = getPreferences().getInt(
                        "install_retry_count", -1);
                if (retries != -1) {
                    preload.setLong(15, retries);
                }

                EnumFive statup = EnumFive
                        .fromInt(getPreferences()
                                .getInt("startup_language_dialog_status",
                                        EnumFive.NOT_SHOWN.value));

                // An unshown dialog on an install whose first version has a major number below 23
                // is reported as PRE_EXISTING. For example, a first version of 22 gives
                // PRE_EXISTING.
                if (statup == EnumFive.NOT_SHOWN
                        && VersionUtils.parseMajorVersion(AppInitializer
                                .getSettingsManager().getString(
                                        "settings_first_app_version")) < 23) {
                    statup = EnumFive.PRE_EXISTING;
                }
                preload.setValue(statup);

                HomeScreenIconStatus iconStatus = null;
                // Without the key, the status comes from the first installed major version: below
                // 23 gives LEGACY_INSTALL, otherwise NOT_SET. With the key, the raw map value is
                // read after ensureLoaded, and a null value counts as not added.
                if (!getPreferences().contains(
                        "facebook_homescreen_added")) {
                    iconStatus = VersionUtils.parseMajorVersion(AppInitializer
                            .getSettingsManager().getString(
                                    "settings_first_app_version")) < 23 ? HomeScreenIconStatus.LEGACY_INSTALL
                            : HomeScreenIconStatus.NOT_SET;
                } else {
                    final OspPreferences prefs = getPreferences();
                    prefs.ensureLoaded();
                    final Object added = prefs.values.get("facebook_homescreen_added");
                    iconStatus = (added != null ? ((Boolean) added).booleanValue() : false)
                            ? HomeScreenIconStatus.ADDED
                            : HomeScreenIconStatus.NOT_ADDED;
                }

                preload.setValue(iconStatus);

                // Reads the state after getPreferences has already turned the obsolete value into
                // unset.
                preload.setValue(FacebookPreloadState.fromInt(getPreferences()
                        .getInt("facebook_preload", FacebookPreloadState.ZERO.number)));

                preload.setValue(RateState.getPromptType());
                preload.setBoolean(
                        7,
                        settings.getBoolean("downloads_notify_paused"));

                preload.setValue(DownloadFileUtils.getStorageType());

                final TabModel model = TabModel.getInstance();

                // Slot 4 is set to false only when the layout has no flag set yet and the tab
                // model is dirty and holds tabs.
                if (!preload.isFlagSet() && model.dirty && model.hasTabs()) {
                    preload.setBoolean(4, false);
                }

                // The footer is created on first use, then each processor capability is written to
                // its own flag slot.
                BooleanFlagsMessage procInfo = target.getFooter();
                if (procInfo == null) {
                    procInfo = new BooleanFlagsMessage();
                    target.setFooter(procInfo);
                }
                procInfo.setFlag(6, DeviceInfo.isArm64());
                procInfo.setFlag(7, DeviceInfo.isMips());
                procInfo.setFlag(0, DeviceInfo.isArm());
                procInfo.setFlag(13, DeviceInfo.hasVfpV3());
                procInfo.setFlag(8, DeviceInfo.hasSse3());
                procInfo.setFlag(9, DeviceInfo.hasSsse3());
                procInfo.setFlag(4, DeviceInfo.isX86());
                procInfo.setFlag(5, DeviceInfo.isX86_64());
                procInfo.setFlag(3, DeviceInfo.hasVfp());
                procInfo.setFlag(2, DeviceInfo.hasNeon());
                procInfo.setFlag(1, DeviceInfo.isArmV7());
                procInfo.setFlag(11, DeviceInfo.isMips64());
                procInfo.setFlag(14, DeviceInfo.hasIdiv());
                procInfo.setFlag(10, DeviceInfo.hasSse4());

                // A footer with no flag set reports NO_FLAGS. Otherwise the phase comes from
                // whether push is available and, if it is, whether it is enabled.
                if (!target.getFooter().isFlagSet()) {
                    preload.setValue(Phase.NO_FLAGS);
                } else {
                    AppContext.getVersion();
                    preload.setValue(PrivacyPolicy.isPushAvailable() ? PrivacyPolicy.isPushEnabled() ? Phase.ACCEPTED
                            : Phase.NOT_ACCEPTED
                            : Phase.UNAVAILABLE);
                }

                // Only new crashes are added. For example, stored 3 and current 5 adds 2 to
                // settings slot 36 and stores 5. A current count at or below the stored one
                // changes nothing, and the stored count stays as it is.
                int oldCount = getPreferences().getInt(
                        "crash_count", 0);
                CrashCounter.ensureLoaded();
                final int newCount = CrashCounter.crashCount;
                int delta = newCount - oldCount;
                if (delta > 0) {
                    final RecordMessage stats = target.getOrCreateSettings();
                    stats.setLong(36,
                            stats.getLongAt(36) + delta);
                    getPreferences().putInt("crash_count",
                            newCount).commit();
                }

                preload.setString(45, null);

                AppContext.getVersion();
                preload.setBoolean(46, PrivacyPolicy.isPushAvailable());

                preload.setValue(AppContext.getPrivacy().getState());
                preload.setBoolean(50, NotificationBarController
                        .getInstance().isEnabled());
                preload.setBoolean(51, settings
                        .getBoolean("cm_rollback_performed"));

                // The files directory path goes into the title only while debug logging is on.
                final Catalog2 install = target.getOrCreateOptions();
                if (AppContext.isDebugLogging()) {
                    install.setTitle(AppContext.getContext().getFilesDir()
                            .toString());

                }
                final long timestamp = AvroStats.getTimestamp();
                install.setStamp(timestamp);

                // The first start date comes from the analytics preferences. It is "" if the
                // background task in the constructor has not stored it yet.
                SessionInfoFiller.fillReport(target,
                        wentInBackground,
                        AppContext.getPreferences(PrefName.ANALYTICS)
                                .getString("first_start_date", ""));

                final boolean ads = AppInitializer.getSettingsManager()
                        .getPersonalizedAds() == EnabledState.ENABLED;

                final FlagPairMessage fields = target.getOrCreateMetrics();

                fields.setFlag(0, wentInBackground);
                fields.setFlag(1, ads);

                // Runs inside the try block, so busy is lowered only after the merge.
                target.mergeFrom(fresh);

            } finally {
                busy--;
            }
            // If writing throws IOException, whatever was written so far, possibly nothing, is
            // still saved under "OspPending".
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                RecordSerializer.writeStream(stream, target);
            } catch (final IOException e) {
            }

            getPreferences().putBytes("OspPending",
                    stream.toByteArray());
            snapshotter.flush();
            // handleResult subtracts this uptime to measure how long the send took.
            lastUptime = SystemClock.uptimeMillis();
            result = new SnapshotEntry(wentInBackground, target);
        }
        return result;
    }

    final void handleResult(final int resultCode) {
        // -5 means sent. Codes 0 and above are recorded as failures with their code. -1 to -4 and
        // -7 each have their own counter, and -6 or any other negative code records nothing here.
        final boolean sent = resultCode == -5;

        final long uptime = SystemClock.uptimeMillis() - lastUptime;

        if (sent) {
            AvroStats.recordSuccess();
        } else {
            if (resultCode >= 0) {
                AvroStats.recordFailure(resultCode);
            } else {
                switch (resultCode) {
                case -1:
                    AvroStats.recordFailUuid();
                    break;
                case -2:
                    AvroStats.recordFailTimeout();
                    break;
                case -3:
                    AvroStats.recordFailConnect();
                    break;
                case -4:
                    AvroStats.recordFailComm();
                    break;
                case -7:
                    AvroStats.recordFailInterrupt();
                    break;
                default:
                    break;
                }
            }
        }

        if (!sent) {

            // If nothing is pending, the method returns at once, skipping the uptime entry and the
            // removal below.
            final byte[] source = getPreferences().getBytes(
                    "OspPending");

            if (source == null) {
                return;
            }

            final RecordMessage2 sink = statsCollector.getBuilder();

            try {
                busy++;
                // Putting the unsent report back into the current session lets the next
                // createReport carry its data again. If reading throws, nothing is merged and the
                // pending bytes are still removed below.
                serializer.readVersioned(new ByteArrayInputStream(source),
                        sink);
                snapshotter.getStore().getSession().mergeFrom(sink);
            } catch (final IOException e) {
            } finally {
                busy--;
            }
        }

        // Except for -6, the time since the report was created is appended to the settings long
        // list. For example, a report made at uptime 10,000 with its result at 12,500 appends
        // 2,500.
        if (resultCode != -6) {
            snapshotter.getStore().getSession().getOrCreateSettings()
                    .getMutableLongList().add(uptime);
        }

        // Removing the key allows the next createReport.
        getPreferences().remove("OspPending");
        snapshotter.flush();
    }

    @Override
    public final void onSessionStart(final long delta) {
        // The span's delta is posted with SESSION_START, which matches the SESSION_STOP that
        // onDuration posts.
        EventBus.post(
                new TimedIdEntry(SESSION_START, delta));
    }

    @Override
    final void setRunning(final boolean active) {
        // While running, the filtered handler is off the bus and this manager gets foreground
        // timer callbacks. Stopping reverses both.
        super.setRunning(active);
        if (active) {
            EventBus.unregister(filteredHandler);
            ForegroundTimer.get().listeners.add(this);
        } else {
            EventBus.register(filteredHandler);
            ForegroundTimer.get().listeners.remove(this);
        }
    }

    /**
     * The foreground timer reports the end of a foreground span (the app or the start page left):
     * the session ends and is saved at once.
     */
    @Override
    public final void onDuration(final long delta) {

        EventBus.post(
                new TimedIdEntry(SESSION_STOP, delta));
        // Updates the last-active time that createReport checks against its six-hour window.
        markActive();

        // store the current session right away
        final Snapshotter saver = snapshotter;
        try {
            // The lock is held for the whole save and released in finally, even if serializing
            // throws.
            saver.lock.acquireUninterruptibly();
            // A save that was already scheduled is cancelled, and the save below takes its place.
            if (saver.pendingSave != null) {
                UiThreads.cancel(saver.pendingSave);
                saver.clearPending();
            }
            saver.prepare();
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                RecordSerializer.writeStream(stream, saver.store.getSession());
                final OspPreferences prefs = saver.owner.getPreferences()
                        .putBytes("OspCurrent", stream.toByteArray());
                // The preferences are written only when writes are pending, values are dirty or
                // the last save failed.
                if (prefs.pendingWrites != 0 || prefs.dirty
                        || prefs.saveState == SaveState.FAILED) {
                    prefs.write(false);
                }
            } catch (final IOException e) {
            }
        } finally {
            saver.lock.release();
        }
        // Same two calls as clearAllState: a schedule is recorded and uploads stop.
        AvroStats.recordSchedule();
        PingScheduler.stopUploads();
    }
}
