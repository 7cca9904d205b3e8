/*
 * Receives application events through handlers marked @Subscribe, with the EventBus2 handed to
 * AbstractDispatcher, and writes each into statistics messages reached through the SessionStore:
 * numbered slots of the session settings record, timing lists, per-session maps, and records
 * appended to profile, header, metrics and event lists. Most handlers are standalone writes, but
 * some share fields. PageChangedEvent's page feeds the screen, browser-action and page-visit
 * handlers. FlagPair builds a startup timing record that NewsLoadedEvent or SessionStartInfo
 * stores, and launch entries are deduplicated against the last status. Session length spans calls
 * through the "StatsCurrentSessionStart" preference, written by SessionStartEvent and removed by
 * FlagEvent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.settings.NewsSettingsFragment;
import com.opera.android.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Translates application events into statistics records. */
final class StatsEventHandler extends AbstractDispatcher {

    /**
     * Supplies preferences, the current session's launch answers and static helpers such as
     * createConnectionInfo and fillPathRecord; unlike the other collaborators it is
     * package-visible.
     */
    final OspManager app;
    /**
     * Handlers reach the message they write through this store at the time of the event; no
     * sub-message is held in a field, so each write goes to whatever the store returns at that
     * moment.
     */
    private final SessionStore statsStore;

    /**
     * The page from the latest PageChangedEvent, null until one arrives or when that event carries
     * null; the screen and browser-action handlers check for null, and recordPageVisit accepts it.
     */
    private FilterSnapshot currentPage;

    /**
     * Created and registered with the bookmark model on the first StartEvent only; the null check
     * keeps later StartEvents from registering a second listener.
     */
    private FileTreeCounter homeScreenListener;

    /**
     * Same once-only registration as homeScreenListener, but against the tab model.
     */
    private TabStatsObserver iconListener;

    /**
     * Holds the current tab id that FilterEvent compares and updates and that IndexHolder updates;
     * IndexHolder treats -1 as no tab set yet.
     */
    private final StatsSink pageState;

    /**
     * Spans are addressed by name: "startup#ui" and "startup#news" are ended, "startup#core" is
     * summed, and the results fill the startup record's slots.
     */
    private final Tracer timer;

    /** Whether the media links badge has been reported as shown. */
    private boolean mediaLinksShown = false;

    /** Path segments already recorded in this session. */
    private final HashSet<String> reportedHosts = new HashSet<>();

    /**
     * Pending startup timing record: slot 0 core total, slot 1 UI span, slot 2 news span, slot 3
     * uptime between a partial and a complete news load. Each record is added to the timings
     * details list at most once and the field is then nulled or replaced; clearStartupStats can
     * also drop it without storing.
     */
    CounterMessage startupStats = null;
    /**
     * Uptime in ms taken when news loading reports an incomplete load; 0 means no partial load has
     * been seen for the current record, and FlagPair resets it when it starts a new record.
     */
    private long newsStartUptime;

    /**
     * Last card-source status written as a launch entry; a positive EventTask code resets it to
     * null so that the next status is written even if it equals the old one.
     */
    private LaunchEntryStatus lastCardSource;
    /**
     * Same role for referrer statuses, reset by a positive ReferrerEvent count.
     */
    private LaunchEntryStatus lastReferrer;

    /**
     * Set by BrowsingModeEvent and read by getDisplayMode, whose result stamps resource-load and
     * session-data records.
     */
    private boolean inPrivateMode;

    /**
     * Only stores collaborators and hands the sink to the base class; the bookmark and tab
     * listeners are attached later, on StartEvent.
     */
    StatsEventHandler(OspManager app, EventBus2 sink,
                      SessionStore statsStore,
                      StatsSink pageState,
                      Tracer timer) {
        super(sink);
        this.app = app;
        this.statsStore = statsStore;
        this.pageState = pageState;
        this.timer = timer;
    }

    /**
     * Chooses the mode stamped on load records. The compression override wins over private mode:
     * with both set the result is DRAFT, private mode alone gives ARCHIVED, and neither gives
     * PUBLISHED.
     */
    private Stage getDisplayMode() {
        if (AppInitializer.getSettingsManager().compressionOverride) {
            return Stage.DRAFT;
        }
        if (inPrivateMode) {
            return Stage.ARCHIVED;
        }
        return Stage.PUBLISHED;
    }

    /**
     * Shared by BadgeActionEvent and both omni badge view handlers, which pass their event as the
     * binding. The origin is copied only when the binding has a model; without one the record is
     * still appended, just with no origin.
     */
    private void addMediaLinksEntry(BadgeAction target, OmniBadgeBinding status) {
        MediaLinkRecord msg = new MediaLinkRecord();
        msg.setAction(target);
        if (status.model != null) {
            msg.setOrigin(status.model);
        }
        statsStore.getMediaEvents().getMediaLinkRecords().add(msg);
    }

    /**
     * A launch from outside: the connection, what launched (NONE a referrer, ONE a card source;
     * the order of the two is the handlers' order below) and the launch status.
     */
    private void addLaunchEntry(ModeType kind, LaunchEntryStatus status) {
        // Built fresh for each call, so the connection info is the one current when the launch is
        // recorded.
        RefTripleMessage msg = new RefTripleMessage();
        msg.setSlot0(OspManager.createConnectionInfo());
        msg.setSlot1(kind);
        msg.setSlot2(status);
        statsStore.getSession().getOrCreateOptions().getMutableSections().add(msg);
    }

    /**
     * Adds a delta to a long slot, reading the old value through getLong3. A zero delta writes
     * nothing. Example: slot holds 5 and value is 3, giving 8; with value 0 the slot is not
     * written at all.
     */
    private static void addToCounter(ProfileMessage message, int position, long value) {
        if (value != 0L) {
            message.setLong(position, message.getLong3(position) + value);
        }
    }

    /** Records a page visit. URLs without a host or path component are not added to the visited paths. */
    private void recordPageVisit(FilterSnapshot pageInfo, int urlCount) {
        // Private pages are not countable: they are not added to the visited paths.
        if (pageInfo != null && !pageInfo.isPrivate) {
            Uri uri = Uri.parse(pageInfo.url);
            String path = uri.getLastPathSegment();
            String domain = uri.getAuthority();
            // reportedHosts is keyed by the path segment alone, so after "a.com/item" a later
            // "b.com/item" is not added; a repeat makes add return false and ends the condition.
            if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(path)
                    && reportedHosts.add(path)) {
                statsStore.getSession().getOrCreateSettings().getMutableStringList().add(domain + "/" + path);
            }
        }
        // The URL count goes into slot 16 even for a null or private page; only the visited-path
        // list is skipped for those. ItemRef adds into the same slot 16.
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        record.setLong(16, record.getLongAt(16) + urlCount);
    }

    /**
     * Static, so code holding a handler can drop its pending startup record without storing it;
     * the return value is always null.
     */
    static CounterMessage clearStartupStats(StatsEventHandler handler) {
        handler.startupStats = null;
        return null;
    }

    /**
     * Writes the start-page mode twice, as text in slot 17 of the session record and as an enum on
     * the layout. It runs when the "start_page_tabs" setting changes and on SourceEvent.
     */
    private void updateStartPageMode() {
        RecordMessage2 counters = statsStore.getSession();
        ProfileMessage profile = statsStore.getSession().getOrCreateLayout();
        // When start-page tabs are off, "None" is stored regardless of the configured mode. The layout
        // keeps the mode as StartPageNewsSource (slot 21): none, Discover, news feed.
        if (AppInitializer.getSettingsManager().getStartPageTabs() == StartPageTabs.NONE) {
            counters.setString(17, "None");
            profile.setValue(StartPageNewsSource.MODE_FIRST);
        } else {
            // A news source other than the three named cases writes neither value, so the previous
            // mode stays.
            switch (AppInitializer.getSessionTracker().getNewsSource()) {
                case Discover:
                    counters.setString(17, "Discover");
                    profile.setValue(StartPageNewsSource.MODE_SECOND);
                    break;
                case NewsFeed:
                    counters.setString(17, "Newsfeed");
                    profile.setValue(StartPageNewsSource.MODE_THIRD);
                    break;
                case None:
                    counters.setString(17, "None");
                    profile.setValue(StartPageNewsSource.MODE_FIRST);
                    break;
                default:
                    break;
            }
        }
    }

    // Event handlers

    @Override
    @Subscribe
    public final void handle(DownloadsViewEvent event) {
        // Each of the two download views has its own settings slot, 84 and 85; any other kind
        // touches nothing.
        switch (event.kind) {
            case DOWNLOAD_ACTIVITY:
                statsStore.getSession().getOrCreateSettings().clearLong(84);
                break;
            case DOWNLOAD_NOTIFICATIONS:
                statsStore.getSession().getOrCreateSettings().clearLong(85);
                break;
            default:
                break;
        }
    }

    /**
     * Counts in slot 42 only while the current page is flagged adActive; with no page set nothing
     * is touched.
     */
    @Override
    @Subscribe
    public final void handle(ScreenEvent event) {
        if (currentPage != null && currentPage.adActive) {
            statsStore.getSession().getOrCreateSettings().clearLong(42);
        }
    }

    /**
     * Writes slot 2 of the current session message; SessionStartInfo later writes its origin into
     * slot 2 of that message, replacing this label.
     */
    @Override
    @Subscribe
    public final void handle(HomescreenEvent event) {
        app.getOrCreateCurrentSession().setString(2, "generic homescreen icon");
    }

    /**
     * Listener setup is lazy and happens once: later StartEvents keep the listeners created by the
     * first.
     */
    @Override
    @Subscribe
    public final void handle(StartEvent event) {
        if (homeScreenListener == null) {
            homeScreenListener = new FileTreeCounter();
            AppContext.getBookmarkModel().addListener(homeScreenListener);
        }
        if (iconListener == null) {
            iconListener = new TabStatsObserver();
            AppContext.getTabModel().addListener(iconListener);
        }
    }

    @Override
    @Subscribe
    public final void handle(DataModeEvent event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // ENABLED goes to slot 6 and any other mode to slot 7.
        if (event.mode == DataMode.ENABLED) {
            record.clearLong(6);
        } else {
            record.clearLong(7);
        }
    }

    @Override
    @Subscribe
    public final void handle(SessionStatsEvent event) {
        // Seven slots: longs 0, 1, 3, 4 and 6, the flag in 2 and the id list in 5.
        SessionStatsMessage stats = new SessionStatsMessage();
        // Each setter targets its own slot, so the order of these calls does not matter.
        stats.setLong(0, event.first);
        stats.setLong(1, event.second);
        stats.setLong(3, event.third);
        stats.setEnabled(event.extra);
        stats.setLong(6, event.sixth);
        stats.setLong(4, event.fifth);
        // The int values are boxed into a new list sized to the array; event.values is read
        // without a null check, so it must be non-null.
        ArrayList<Integer> ids = new ArrayList<>(event.values.length);
        for (int value : event.values) {
            ids.add(Integer.valueOf(value));
        }
        stats.setNumbers(ids);
        // One record per event, appended to the profile refs.
        statsStore.getOrCreateProfile().getMutableRefs().add(stats);
    }

    @Override
    @Subscribe
    public final void handle(SessionStartEvent event) {
        // Add up the time spent in the previous session.
        long sessionTimeStart = app.getPreferences().getLong("StatsCurrentSessionStart");
        // Closes out the previous session. A stored start counts if it is positive and not after
        // event.now, and the gap is truncated to whole seconds. Example: start 1,000,000 ms and
        // now 1,065,900 ms add 65. A start later than now adds nothing.
        if (sessionTimeStart > 0L && sessionTimeStart <= event.now) {
            statsStore.getSession().getTimings().getIdsOrCreate0()
                    .add(Long.valueOf((event.now - sessionTimeStart) / 1000L));
        }
        // The new start is event.timestamp, not event.now; the next SessionStartEvent or an
        // enabled FlagEvent measures from this value.
        app.getPreferences().putLong("StatsCurrentSessionStart", event.timestamp);

        // Reset values from the previous session.
        RecordMessage2 msg = statsStore.getSession();
        // Per-session values are cleared: PushConfig and ReservedTypeT set flag 12,
        // ThemeChangedEvent sets flag 13 and SizeEvent2 sets slot 14 during the session.
        msg.setBoolean(12, false);
        msg.setBoolean(13, false);
        msg.setLong(14, 0L);

        // Initialize stats for the new session.
        CounterSet settings = statsStore.getSession().getTabCounts();
        // Tab counters 0 to 4 restart at zero because CountChangedEvent and TabCountChangedEvent
        // only raise them toward a maximum. Slot 5 keeps the session id, which TabState turns into
        // its map key.
        settings.setValue(2, 0L);
        settings.setValue(0, 0L);
        settings.setValue(3, 0L);
        settings.setValue(1, 0L);
        settings.setValue(4, 0L);
        settings.setValue(5, event.sessionId);
        Map<String, PrimaryListMessage> sessions = msg.getSessionMap();
        // An empty visit list keyed by the decimal session id; an existing entry for the same id
        // is replaced.
        sessions.put(Long.toString(event.sessionId), new PrimaryListMessage());
    }

    @Override
    @Subscribe
    public final void handle(SessionStartInfo event) {
        // Without the start page no news timing will follow, so the pending startup record is
        // stored now and cleared; when the start page was shown it stays pending for
        // NewsLoadedEvent.
        if (!event.startPageShown && startupStats != null) {
            statsStore.getSession().getTimings().getDetailsOrCreate14().add(startupStats);
            startupStats = null;
        }
        NamedValueMessage answers = app.getOrCreateCurrentSession();
        answers.setFlag(event.fromRestore);

        // A negative pause duration means none is known, and slot 0 keeps its previous value.
        if (event.pauseDuration >= 0L) {
            answers.setLongValue(0, event.pauseDuration);
        }

        // Read before this handler writes the message, so it reflects what earlier events left
        // there.
        boolean originUnset = answers.getText() == null;

        String origin;
        final Intent intent = event.intent;
        // The origin is chosen in order. Without tabs to restore it is "normal". With an intent,
        // the IntentOrigin check comes first, then a notification origin taken from the extras of
        // the app's own actions, then "<action> intent" if no origin text was set yet, else
        // "unknown". With no intent it is "unknown".
        if (!event.hasTabsToRestore) {
            origin = "normal";
        } else if (intent != null) {
            String action = intent.getAction();
            if (IntentUtils.getOrigin(intent) == IntentOrigin.FACEBOOK) {
                origin = "facebook notification";
            } else {
                // Notification origins are only looked up for the app's own actions.
                boolean ownAction = false;
                // Switching on a null String throws NullPointerException, so a null action skips
                // the lookup and leaves ownAction false.
                if (action != null) {
                    switch (action) {
                        case "com.opera.android.action.SHOW_UI":
                        case "com.opera.android.action.OPEN_URL":
                        case "com.opera.android.action.SHOW_NEWS":
                        case "com.opera.android.action.SHOW_NEWS_ARTICLE":
                        case "com.opera.android.action.SHOW_NEWS_DIGEST":
                        case "com.opera.android.action.SHOW_NEWSFEED_ARTICLE":
                        case "com.opera.android.action.OPEN_CLIP_MESSAGE":
                            ownAction = true;
                            break;
                        default:
                            break;
                    }
                }
                String notificationOrigin = null;
                if (ownAction) {
                    // Without extras no notification origin is derived. A null parse result gets
                    // the same label as the first named origin type.
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        NotificationOrigin type = PushNotification.parseOrigin(extras);
                        if (type == null) {
                            notificationOrigin = "appboy notification";
                        } else {
                            switch (type) {
                                case APPBOY:
                                    notificationOrigin = "appboy notification";
                                    break;
                                case NEWSFEED:
                                    notificationOrigin = "newsfeed notification";
                                    break;
                                case FIREBASE:
                                    notificationOrigin = "firebase notification";
                                    break;
                                // Any other origin type leaves notificationOrigin null, so the
                                // intent label or "unknown" decides below.
                                default:
                                    break;
                            }
                        }
                    }
                }
                if (notificationOrigin != null) {
                    origin = notificationOrigin;
                } else if (originUnset) {
                    // Example: an intent with action "android.intent.action.VIEW" gives
                    // "android.intent.action.VIEW intent"; a null action gives "VIEW intent".
                    origin = (action != null ? action : "VIEW") + " intent";
                } else {
                    origin = "unknown";
                }
            }
        } else {
            origin = "unknown";
        }

        // The target is derived from the intent's action on its own, whichever branch chose the
        // origin.
        String action = (event.intent == null) ? null : event.intent.getAction();
        String target;
        // Null is mapped to "" because a switch on a null String throws; "" falls through to
        // default.
        switch (action != null ? action : "") {
            case "com.opera.android.action.SHOW_UI":
            case "com.opera.android.action.SHOW_DOWNLOADS": {
                target = "other ui";
                break;
            }
            case "com.opera.android.action.SHOW_NEWSFEED_ARTICLE":
            case "com.opera.android.action.SHOW_NEWS_ARTICLE": {
                target = "article";
                break;
            }
            default: {
                // A forced session reset outranks the start page, and only when neither holds is
                // the target "web page".
                if (event.sessionReset) {
                    target = "start page (forced)";
                } else if (event.startPageShown) {
                    target = "start page";
                } else {
                    target = "web page";
                }
            }
        }

        // Origin goes to slot 2 and target to slot 3 before the message is posted; a label
        // HomescreenEvent put into slot 2 is overwritten here.
        answers.setString(2, origin);
        answers.setString(3, target);
        app.postCurrentSession();
    }

    @Override
    @Subscribe
    public final void handle(SessionResetEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(91);
    }

    @Override
    @Subscribe
    public final void handle(FlagPair event) {
        // firstFlag skips all startup handling. secondFlag only ends the UI span and discards its
        // value. Otherwise a new startup record is built.
        if (event.firstFlag) {
            return;
        }

        if (event.secondFlag) {
            timer.end("startup#ui");
        } else {
            // A record still pending from a previous startup is stored first, so replacing it
            // loses nothing.
            if (startupStats != null) {
                statsStore.getSession().getTimings().getDetailsOrCreate14().add(startupStats);
            }
            startupStats = new CounterMessage();
            newsStartUptime = 0L;
            // The UI span's end value fills slot 1 and the accumulated core time fills slot 0;
            // newsStartUptime was reset just above, so slot 3 can only come from news loads for
            // this record.
            startupStats.setLong(1, timer.end("startup#ui"));
            startupStats.setLong(0, timer.totalMillis("startup#core"));
            // With start-page tabs the record waits for news: the news span starts and a runnable
            // holding this handler is posted 30 seconds ahead. Without tabs nothing more will be
            // measured, so the record is stored at once.
            if (AppInitializer.getSettingsManager().getStartPageTabs() != StartPageTabs.NONE) {
                timer.begin("startup#news");
                UiThreads.postDelayed(new StartupStatsPostRunnable(this), TimeUnit.SECONDS.toMillis(30L));
            } else {
                statsStore.getSession().getTimings().getDetailsOrCreate14().add(startupStats);
                startupStats = null;
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(NameFlagPair event) {
        // Only special URLs count, and those containing the excluded marker are skipped; enabled
        // counts in slot 92, disabled in 93.
        if (!UrlUtils.isSpecialUrl(event.name) || event.name.contains("ms-opera-mini-android")) {
            return;
        }
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        if (event.enabled) {
            record.clearLong(92);
        } else {
            record.clearLong(93);
        }
    }

    @Override
    @Subscribe
    public final void handle(NonInstantiable event) {
        statsStore.getSession().getOrCreateSettings().clearLong(47);
    }

    @Override
    @Subscribe
    public final void handle(MenuHolder event) {
        statsStore.getSession().getOrCreateSettings().clearLong(5);
    }

    @Override
    @Subscribe
    public final void handle(PushEvent event) {
        // The version check runs for every event kind. Example: a stored -1 (never seen), or
        // stored 100 with current 101, makes isUpdate true and stores the current code; a second
        // event at 101 then gives false.
        int lastVersion = app.getPreferences().getInt("update_dialog_version", -1);
        int currentVersion = AppInitializer.getSettingsManager().getInt("version_code");
        boolean isUpdate = lastVersion == -1 || currentVersion > lastVersion;
        if (isUpdate) {
            app.getPreferences().putInt("update_dialog_version", currentVersion).apply();
        }

        // Only the two answers of the pushed-notification dialog produce a record (accepted LOW,
        // dismissed MEDIUM). Other kinds still update the stored version above and then return.
        Level actionCategory;
        switch (event.category) {
            case NotificationAction.POSITIVE: {
                actionCategory = Level.LOW;
                break;
            }
            case NotificationAction.NEGATIVE: {
                actionCategory = Level.MEDIUM;
                break;
            }
            default: {
                return;
            }
        }

        // The update dialog record: the dialog's origin in slot 0, the update flag in slot 1.
        MixedSettings stats = new MixedSettings();
        stats.setFlag(isUpdate);
        stats.setLevel(actionCategory);
        statsStore.getOrCreateHeader().getMutableRegions().add(stats);
    }

    @Override
    @Subscribe
    public final void handle(LoadingStartEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(79);
    }

    @Override
    @Subscribe
    public final void handle(ItemKind event) {
        // Only id 0 counts, in slot 4; every other id is ignored.
        switch (event.id) {
            case 0: {
                statsStore.getSession().getOrCreateSettings().clearLong(4);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(FragmentTransition event) {
        // Only the news settings screen counts, in slot 61; other fragments are ignored.
        if (event.fragment instanceof NewsSettingsFragment) {
            statsStore.getSession().getOrCreateSettings().clearLong(61);
        }
    }

    @Override
    @Subscribe
    public final void handle(ConfigEvent event) {
        // The app start time that the crash context keeps, in seconds, as milliseconds.
        long appStart = Long.parseLong(CrashContext.getStartTimeString()) * 1000L;
        // Long.parseLong throws NumberFormatException when the crash context's start time is not a
        // decimal number. Example: "1700" becomes 1,700,000 in layout slot 26.
        RecordMessage2 counters = statsStore.getSession();
        counters.getOrCreateLayout().setLong(26, appStart);

        // The install referrer is recorded only for a configuration that was not restored, when
        // the previous version code does not exceed event.version, and when the stored referrer is
        // non-empty; TextUtils.isEmpty also covers null.
        if (!event.restored) {
            SettingsManager settings = AppInitializer.getSettingsManager();
            if (settings.previousVersionCode <= event.version) {
                String network = settings.getString("install_referrer");
                if (!TextUtils.isEmpty(network)) {
                    StringSettingsB record = new StringSettingsB();
                    record.setField(0, network);
                    record.setField(1, event.label);
                    statsStore.getOrCreateProfile().getMutableLinks().add(record);
                }
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(UsageTimeEvent event) {
        // Replaces slot 1 with the latest usage time rather than adding to it.
        statsStore.getDurations().setLong(1, event.value);
    }

    @Override
    @Subscribe
    public final void handle(IdleTimeEvent event) {
        // Same replacement for idle time, in slot 0.
        statsStore.getDurations().setLong(0, event.value);
    }

    @Override
    @Subscribe
    public final void handle(GroupedTimeEvent event) {
        // The store chooses the group from the event, and the duration is appended to that group's
        // values.
        statsStore.getGroup(event).getStats().getOrCreateValues().add(Long.valueOf(event.duration));
    }

    @Override
    @Subscribe
    public final void handle(PathOpenedEvent event) {
        List<PathRecord> records = statsStore.getEvents().getPathRecords();
        PathRecord record = new PathRecord();
        // The boolean passed to fillPathRecord separates an open (true) from a close (false); only
        // the close record below also carries a title.
        OspManager.fillPathRecord(record, true, event.path, event.size);
        records.add(record);
    }

    @Override
    @Subscribe
    public final void handle(PathClosedEvent event) {
        List<PathRecord> records = statsStore.getEvents().getPathRecords();
        PathRecord record = new PathRecord();
        OspManager.fillPathRecord(record, false, event.path, event.size);
        record.setTitle(event.title);
        records.add(record);
    }

    @Override
    @Subscribe
    public final void handle(PayloadEvent event) {
        // One payload per event; text slot 1 holds the title and slot 2 the body.
        List<Payload> payloads = statsStore.getOrCreateProfile().getMutableGroups();
        Payload payload = new Payload();
        payload.setCategory(event.category);
        payload.setText(1, event.title);
        payload.setText(2, event.body);
        payload.setAlign(event.alignment);
        payload.setOrigin(event.origin);
        payloads.add(payload);
    }

    @Override
    @Subscribe
    public final void handle(NamedValueMessage event) {
        // The event has the same type as the current session answers and is appended as it
        // arrives.
        statsStore.getSession().getLaunchAnswers().add(event);
    }

    @Override
    @Subscribe
    public final void handle(LifecycleEvent event) {
        statsStore.getSession().getOrCreateLayout().setValue(event);
    }

    @Override
    @Subscribe
    public final void handle(CounterMessage event) {
        // Startup records posted as events join the same details list that the handler's own
        // startupStats records go to.
        statsStore.getSession().getTimings().getDetailsOrCreate14().add(event);
    }

    @Override
    @Subscribe
    public final void handle(CountChangedEvent event) {
        CounterSet settings = statsStore.getSession().getTabCounts();
        // Keeps the peak: stored 4 and event 3 leave 4, while event 6 raises it to 6. The index
        // comes from the event unchecked.
        settings.setValue(event.index, Math.max(settings.getValue(event.index), event.value));
    }

    @Override
    @Subscribe
    public final void handle(BadgeActionEvent event) {
        addMediaLinksEntry(event.action, event.source);
    }

    @Override
    @Subscribe
    public final void handle(CountResetEvent event) {
        // Zeroes the two layout slots that CountDelta accumulates into.
        statsStore.getSession().getOrCreateLayout().setLong(24, 0L);
        statsStore.getSession().getOrCreateLayout().setLong(25, 0L);
    }

    @Override
    @Subscribe
    public final void handle(CountDelta event) {
        ProfileMessage messages = statsStore.getSession().getOrCreateLayout();
        // Files accumulate into slot 24 and folders into slot 25; zero deltas write nothing.
        addToCounter(messages, 24, event.files);
        addToCounter(messages, 25, event.folders);
    }

    @Override
    @Subscribe
    public final void handle(ProfileFlagEvent event) {
        statsStore.getSession().getOrCreateLayout().setBoolean(4, true);
    }

    @Override
    @Subscribe
    public final void handle(PerformanceEvent event) {
        ListBundle lists = statsStore.getSession().getTimings();
        // Startup times and memory usage go to separate timing lists; other metrics are dropped.
        switch (event.metric) {
            case STARTUP_TIME: {
                lists.getLongsOrCreate3().add(Long.valueOf(event.value));
                break;
            }
            case MEMORY_USAGE: {
                lists.getLongsOrCreate4().add(Long.valueOf(event.value));
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(TabStatsDelta event) {
        ProfileMessage profile = statsStore.getSession().getOrCreateLayout();
        // The unique-id count replaces slot 27, while saved pages, tabs and folders add into 28 to
        // 30. Settings slot 82 is touched once per added folder: 3 folders give three
        // clearLong(82) calls, and zero or a negative count gives none.
        profile.setLong(27, event.uniqueIds);
        addToCounter(profile, 28, event.savedPages);
        addToCounter(profile, 29, event.tabs);
        addToCounter(profile, 30, event.folders);
        if (event.folders > 0) {
            RecordMessage record = statsStore.getSession().getOrCreateSettings();
            for (int i = 0; i < event.folders; i++) {
                record.clearLong(82);
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(PageChangedEvent event) {
        // A null page is stored as it is; its readers check for null.
        currentPage = event.page;
    }

    @Override
    @Subscribe
    public final void handle(UrlTitleEvent event) {
        OspManager.onTabPageChanged(app, event.snapshot);
    }

    @Override
    @Subscribe
    public final void handle(TabInfo event) {
        // One line of the process log: the message, the time, the process and the log level.
        Item tab = new Item();
        // The log line takes the wall-clock time and this process's id at handling time.
        tab.setLabel(event.reason);
        tab.setWeight(System.currentTimeMillis());
        tab.setIndex(android.os.Process.myPid());
        // The detail is set only when the kind is an EnumTwo; any other kind leaves it unset.
        if (event.kind instanceof EnumTwo) {
            tab.setDetail((EnumTwo) event.kind);
        }
        statsStore.getSession().getOrCreateOptions().getMutableItems().add(tab);
    }

    @Override
    @Subscribe
    public final void handle(SessionIdEvent event) {
        // Each event appends the connection info as it is when handled.
        statsStore.getSession().getOrCreateOptions().getMutableRanks().add(OspManager.createConnectionInfo());
    }

    @Override
    @Subscribe
    public final void handle(BrowserActionEvent event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // Each action maps to its own settings slot. The two article-page actions also depend on
        // the current page: opening an article counts only off internal UI URLs, a new article
        // page only on them, and with no current page neither counts. Slot 88 is also touched by
        // ReservedTypeId.
        switch (event.action) {
            case OPEN_PRELOAD: {
                record.clearLong(1);
                break;
            }
            case PRELOAD_CANCELED: {
                record.clearLong(3);
                break;
            }
            case PRELOAD_CONTINUED: {
                record.clearLong(4);
                break;
            }
            case PRELOAD_MAYBE_SUCCESSFUL: {
                record.clearLong(8);
                break;
            }
            case MEDIA_LIST: {
                record.clearLong(5);
                break;
            }
            case SHOW_INFO_BAR: {
                record.clearLong(15);
                break;
            }
            case INFO_ALLOW_BUTTON: {
                record.clearLong(83);
                break;
            }
            case VIEW_DOWNLOAD: {
                record.clearLong(12);
                break;
            }
            case OPEN_ARTICLE_PAGE: {
                if (currentPage != null && !UrlUtils.isOperaUiUrl(currentPage.url)) {
                    record.clearLong(101);
                }
                break;
            }
            case NEW_ARTICLE_PAGE: {
                if (currentPage != null && UrlUtils.isOperaUiUrl(currentPage.url)) {
                    record.clearLong(88);
                }
                break;
            }
            case REDIRECT_TO_ARTICLE: {
                record.clearLong(90);
                break;
            }
            case SET_ONLINE_ARTICLE_MODE: {
                record.clearLong(63);
                break;
            }
            case SHARE: {
                record.clearLong(13);
                break;
            }
            case NEWS_ARTICLE_REWRITTEN: {
                record.clearLong(120);
                break;
            }
            case NEWS_ARTICLE_REAPPLIED: {
                record.clearLong(122);
                break;
            }
            case NEWS_ARTICLE_OBSERVED: {
                record.clearLong(124);
                break;
            }
            case NEWS_PARAGRAPH_REWRITTEN: {
                record.clearLong(121);
                break;
            }
            case NEWS_PARAGRAPH_REAPPLIED: {
                record.clearLong(123);
                break;
            }
            case NEWS_PARAGRAPH_OBSERVED: {
                record.clearLong(125);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(TabState event) {
        // Visits are grouped under the session id that SessionStartEvent stored in tab-count slot
        // 5, as a decimal string; a missing entry is created so the visit is still kept.
        String sessionKey = Long.toString(statsStore.getSession().getTabCounts().getValue(5));
        Map<String, PrimaryListMessage> lookup = statsStore.getSession().getSessionMap();
        PrimaryListMessage visits = lookup.get(sessionKey);
        if (visits == null) {
            visits = new PrimaryListMessage();
            lookup.put(sessionKey, visits);
        }
        OspManager.getOrCreateVisits(visits).add(OspManager.toVisitRecord(event));
    }

    @Override
    @Subscribe
    public final void handle(FilterEvent event) {
        // An event for the tab that is already current returns before any counting or last-page
        // update. The snapshot is dereferenced without a null check, so it must be non-null.
        if (pageState.getCurrentTabId() == event.tabId) {
            return;
        }

        pageState.setCurrentTabId(event.tabId);

        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        final FilterSnapshot pageInfo = event.snapshot;
        // Internal UI URLs skip every counter in this block but still update the last page below.
        if (!UrlUtils.isOperaUiUrl(pageInfo.url)) {
            // Silently loaded (restored) pages are not recorded again in the page state.
            if (!event.silent) {
                pageState.report(pageInfo.url, event.openSource);
            }

            // browsingMode is dereferenced here, so it must be non-null.
            if (pageInfo.browsingMode.equals(BrowsingMode.Private)) {
                record.clearLong(66);
            }
            // The navigation types map to slots 65, 67 and 64; other types are not counted.
            switch (pageInfo.navigationType) {
                case FIRST_PAGE_LOAD: {
                    record.clearLong(65);
                    break;
                }
                case NAVIGATION_ACTION: {
                    record.clearLong(67);
                    break;
                }
                case UNKNOWN: {
                    record.clearLong(64);
                    break;
                }
                default:
                    break;
            }

            Samples stats = statsStore.getSession().getMediaSessions();
            // Without an open source none of the media or source counters are touched.
            if (event.openSource != null) {
                switch (event.openSource) {
                    case StreamedMediaLinks:
                    case StreamedMediaLinksLoadProgress: {
                        // The two streamed media kinds increment sample 10 and the detected kind
                        // sample 11, each followed by the search types; the remaining sources
                        // count in settings slots.
                        stats.increment(10);
                        OspManager.addSearchTypesTo(stats);
                        break;
                    }
                    case StreamedMediaLinksDetected: {
                        stats.increment(11);
                        OspManager.addSearchTypesTo(stats);
                        break;
                    }
                    case Scroll: {
                        record.clearLong(68);
                        break;
                    }
                    case MagneticLinks: {
                        record.clearLong(73);
                        break;
                    }
                    case UrlChanged: {
                        record.clearLong(69);
                        break;
                    }
                    case EventFired: {
                        record.clearLong(70);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        // Runs for every tab change that passes the same-tab check, UI URLs included.
        OspManager.setLastPage(app, pageInfo.url, pageInfo.title, false);
        OspManager.onTabPageChanged(app, pageInfo);
    }

    @Override
    @Subscribe
    public final void handle(final FlagEvent event) {
        // An enabled flag ends the timed session: the seconds since the stored start are added as
        // in SessionStartEvent, the key is removed so the interval is closed, and the snapshotter
        // is flushed.
        if (event.enabled) {
            // Attribute the seconds passed since the session start to this session.
            long now = System.currentTimeMillis();
            long sessionTimeStart = app.getPreferences().getLong("StatsCurrentSessionStart");
            if (sessionTimeStart > 0L && sessionTimeStart <= now) {
                statsStore.getSession().getTimings().getIdsOrCreate0()
                        .add(Long.valueOf((now - sessionTimeStart) / 1000L));
            }
            app.getPreferences().remove("StatsCurrentSessionStart");
            app.snapshotter.flush();
        }
    }

    @Override
    @Subscribe
    public final void handle(TypedRequest event) {
        // The engine selects one of three item lists, and an unknown engine returns before the
        // request type is read. Immediate and default requests touch items 0 and 1; delayed
        // requests append their delay in ms.
        TripleMessage stats = statsStore.getOrCreateMetrics().getThirdPart();
        ItemListMessage list;
        switch (event.item) {
            case OBML: {
                list = stats.getFirstItem();
                break;
            }
            case TURBO: {
                list = stats.getSecondItem();
                break;
            }
            case NO_COMPRESSION: {
                list = stats.getThirdItem();
                break;
            }
            default: return;
        }
        switch (event.type) {
            case IMMEDIATE: {
                list.clearItemAt(0);
                break;
            }
            case DEFAULT: {
                list.clearItemAt(1);
                break;
            }
            case DELAYED: {
                list.getMutableItems().add(Long.valueOf(event.delayMs));
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(SuggestionHolder event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // Only SHOWN goes to slot 71; any other suggestion state goes to slot 72.
        switch (event.suggestion.state) {
            case SHOWN: {
                record.clearLong(71);
                break;
            }
            default: {
                record.clearLong(72);
                break;
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(TrendingFailedEvent event) {
        Axis axis = new Axis();
        // The reason is kept by its constant name.
        axis.setLabel(event.reason.name());
        // One axis record per failure.
        statsStore.getOrCreateProfile().getMutableAxes().add(axis);
    }

    @Override
    @Subscribe
    public final void handle(NavigationEvent event) {
        // The slot number is the navigation type's keyCode, so each type has its own counter.
        statsStore.getSession().getOrCreateSettings().clearLong(event.type.keyCode);
    }

    @Override
    @Subscribe
    public final void handle(OmniBadgeStateView event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        BadgeState badge = event.state;
        // Reader mode on or off counts in slot 78. The media-links badge is recorded as shown
        // once; mediaLinksShown blocks repeats until OmniBadgeTextView records it hidden and
        // clears the flag. Example: shown, shown, hidden, shown yields SHOWN, HIDDEN, SHOWN.
        boolean isReaderMode = badge == BadgeState.ReaderModeOff
                || badge == BadgeState.ReaderModeOn;
        if (isReaderMode) {
            record.clearLong(78);
        } else if (event.state == BadgeState.MediaLinks && !mediaLinksShown) {
            addMediaLinksEntry(BadgeAction.SHOWN, event);
            mediaLinksShown = true;
        }
    }

    @Override
    @Subscribe
    public final void handle(OmniBadgeTextView event) {
        // Only the media-links state records a hidden entry and re-arms the shown entry.
        switch (event.state) {
            case MediaLinks: {
                addMediaLinksEntry(BadgeAction.HIDDEN, event);
                mediaLinksShown = false;
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(DragPlaceholderB event) {
        statsStore.getSession().getOrCreateSettings().clearLong(0);
    }

    @Override
    @Subscribe
    public final void handle(KeyFlag event) {
        // One record per flag, holding its key and enabled state.
        BlacklistedUrlDecision feature = new BlacklistedUrlDecision();
        feature.setName(event.key);
        feature.setEnabled(event.enabled);
        statsStore.getOrCreateProfile().getMutableTokens().add(feature);
    }

    @Override
    @Subscribe
    public final void handle(IndexHolder event) {
        // The tab id moves to the event's index only when a tab is already set; while it is -1 it
        // stays -1 here, and FilterEvent sets the first id.
        if (pageState.getCurrentTabId() != -1) {
            pageState.setCurrentTabId(event.index);
        }
    }

    @Override
    @Subscribe
    public final void handle(NavigationCommand event) {
        // Only the SEARCH command counts, in slot 3.
        if (event.command == FindCommand.SEARCH) {
            statsStore.getSession().getOrCreateSettings().clearLong(3);
        }
    }

    @Override
    @Subscribe
    public final void handle(CardShownEvent event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // The language card counts in slot 17 and the social-network card in 44; other cards are
        // ignored.
        switch (event.card) {
            case LANGUAGE_CARD: {
                record.clearLong(17);
                break;
            }
            case SOCIAL_NETWORK_CARD: {
                record.clearLong(44);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(BrowsingModeEvent event) {
        // Every mode other than the normal one (value 0) counts as private for getDisplayMode.
        inPrivateMode = event.mode != PromptOutcome.NONE;
        // Each mode change is also appended to the profile regions as an Option.
        Option message = new Option();
        message.setKind(event.mode);
        statsStore.getOrCreateProfile().getMutableRegions().add(message);
    }

    @Override
    @Subscribe
    public final void handle(MenuOpenedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(32);
    }

    @Override
    @Subscribe
    public final void handle(final ResourceLoadRequest event) {
        // The domain is named only for main-frame loads under the compressed or cached policy.
        // nonAdLoad is true when the load's registrable domain equals the host of the active news
        // source; with no news source it stays false.
        ParamsMessage resource = new ParamsMessage();
        if (event.type == ResourceType.MAIN_FRAME
                && (event.policy == PolicyType.COMPRESSED || event.policy == PolicyType.CACHED)) {
            resource.setName(UrlUtils.getRegistrableDomain(event.url));
        }

        String domain = UrlUtils.getRegistrableDomain(event.url);
        boolean nonAdLoad = false;
        switch (AppInitializer.getSessionTracker().getNewsSource()) {
            case Discover: {
                // equals is called on the returned host, so it must be non-null; a null domain
                // simply compares false.
                nonAdLoad = DiscoverManager.getHost().equals(domain);
                break;
            }
            case NewsFeed: {
                nonAdLoad = NewsFeedController.getHostName().equals(domain);
                break;
            }
            default:
                break;
        }

        // -1 means no status is known for the URL, and the count is left unset.
        int statusCode = PageLoadStats.getInstance().lookup(event.url);
        if (statusCode != -1) {
            resource.setCount(statusCode);
        }

        resource.setEnabled(nonAdLoad);
        resource.setSlot3(event.policy);
        resource.setSlot5(event.type);
        resource.setSlot4(OspManager.createConnectionInfo());
        // Only policies ZERO and ONE carry the priority, stored as the timestamp.
        if (event.policy == StatsCompressionMode.ZERO || event.policy == StatsCompressionMode.ONE) {
            resource.setTimestamp(event.priority);
        }
        // Only loads under the original policy (StatsCompressionMode.ZERO) carry a match flag; a null flag means
        // unknown, and the field is left unset rather than recorded as not matched.
        if (event.policy == StatsCompressionMode.ZERO && event.enabled != null) {
            resource.setSlot7(event.enabled ? TargetRef.MATCHED : TargetRef.NOT_MATCHED);
        }
        // Stamped with the mode getDisplayMode returns at handling time.
        resource.setSlot8(getDisplayMode());
        statsStore.getSession().getOrCreateOptions().getMutableGroups().add(resource);
    }

    @Override
    @Subscribe
    public final void handle(ChooserEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(46);
    }

    @Override
    @Subscribe
    public final void handle(FileChooserResetEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(31);
    }

    @Override
    @Subscribe
    public final void handle(SessionData event) {
        // The lookup gives -1 for an unknown action, and slot 0 then stays unset.
        int handle = PageLoadStats.getInstance().lookup(event.action);

        ActivityEvent message = new ActivityEvent();
        if (handle != -1) {
            message.setLongField(0, handle);
        }

        message.setSource(event.type);
        message.setLongField(2, event.duration);

        // Negative start or end times mean unknown and leave slots 7 and 8 unset.
        if (event.startTime >= 0L) {
            message.setLongField(7, event.startTime);
        }

        if (event.endTime >= 0L) {
            message.setLongField(8, event.endTime);
        }

        message.setBooleanField(5, event.flushed);
        message.setBooleanField(6, event.changed);
        message.setStringField(3, event.label);

        // Type ZERO or ONE sets the count; only ZERO also sets the match target and anchors, each
        // skipped when null.
        if (event.type == StatsCompressionMode.ZERO || event.type == StatsCompressionMode.ONE) {
            message.setCount(event.slot);
        }

        if (event.type == StatsCompressionMode.ZERO && event.success != null) {
            message.setTarget(event.success ? TargetRef.MATCHED : TargetRef.NOT_MATCHED);
        }

        if (event.type == StatsCompressionMode.ZERO) {
            if (event.startHandle != null) {
                message.setFirstAnchor(event.startHandle);
            }

            if (event.endHandle != null) {
                message.setSecondAnchor(event.endHandle);
            }
        }

        List<Character> candidates = event.history;
        if (candidates != null) {
            // Deduplicate and sort the candidate characters.
            message.setLongField(10, candidates.size());
            // Builds a sorted set in place by binary insertion: unique is the filled prefix, a
            // miss returns -(insertion point)-1, and the tail shifts right one place. Example: b,
            // a, b, c. b goes to 0; a misses with -1 and lands at 0, pushing b to 1; b is found
            // and skipped; c misses with -3 and lands at 2. Slot 11 gets "abc" while slot 10 keeps
            // 4.
            char[] sanitized = new char[candidates.size()];
            int unique = 0;
            for (char current : candidates) {
                int index = Arrays.binarySearch(sanitized, 0, unique, current);
                if (index < 0) {
                    index = -1 - index;
                    System.arraycopy(sanitized, index, sanitized, index + 1, unique - index);
                    sanitized[index] = current;
                    ++unique;
                }
            }
            message.setStringField(11, new String(sanitized, 0, unique));
        } else {
            // Without a history the count is 0 and the character string is empty.
            message.setLongField(10, 0L);
            message.setStringField(11, "");
        }

        message.setDetail(getDisplayMode());

        LevelCode startPageKind = LevelCode.VALUE_0;
        // The start-page kind is derived only while startup is pending. A new install takes
        // precedence over an upgrade. All other loads are regular (VALUE_0).
        if (app.startupPending) {
            // The pending-startup mark is consumed by the first SessionData, so later loads stay
            // VALUE_0. A first launch gives VALUE_1; a previous version code below the current
            // one, such as 100 then 101, gives VALUE_2.
            OspManager.clearStartupPending(app);
            SettingsManager settings = AppInitializer.getSettingsManager();
            if (settings.isFirstLaunch()) {
                startPageKind = LevelCode.VALUE_1;
            } else if (settings.previousVersionCode < settings.getInt("version_code")) {
                startPageKind = LevelCode.VALUE_2;
            }
        }
        message.setKind(startPageKind);

        // Appended to the options badges.
        statsStore.getSession().getOrCreateOptions().getMutableBadges().add(message);
    }

    @Override
    @Subscribe
    public final void handle(TabCountChangedEvent event) {
        CounterSet settings = statsStore.getSession().getTabCounts();
        // Normal and private tab counts each keep their peak, in slots 2 and 3; CountChangedEvent
        // applies the same maximum to whichever index it names.
        settings.setValue(2, Math.max(settings.getValue(2), event.normalTabs));
        settings.setValue(3, Math.max(settings.getValue(3), event.privateTabs));
    }

    @Override
    @Subscribe
    public final void handle(LoadInfo event) {
        // Engine and media kind pick one of four timing lists: OBML audio 5, OBML video 6, Webview
        // audio 7, Webview video 8. A null result or any other kind or engine records nothing.
        switch (event.engine) {
            case OBML: {
                if (event.result != null) {
                    switch (event.result) {
                        case AUDIO:
                        case AUDIO_PLAYLIST: {
                            statsStore.getSession().getTimings().getLongsOrCreate5()
                                    .add(Long.valueOf(event.timestamp));
                            break;
                        }
                        case VIDEO:
                        case VIDEO_STREAM: {
                            statsStore.getSession().getTimings().getLongsOrCreate6()
                                    .add(Long.valueOf(event.timestamp));
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            case Webview: {
                if (event.result != null) {
                    switch (event.result) {
                        case AUDIO:
                        case AUDIO_PLAYLIST: {
                            statsStore.getSession().getTimings().getLongsOrCreate7()
                                    .add(Long.valueOf(event.timestamp));
                            break;
                        }
                        case VIDEO:
                        case VIDEO_STREAM: {
                            statsStore.getSession().getTimings().getLongsOrCreate8()
                                    .add(Long.valueOf(event.timestamp));
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(ExternalSchemeEvent event) {
        // The value is normalised only when present; null is stored as null.
        StringSettingsC wrapper = new StringSettingsC();
        wrapper.setField(0, event.key);
        wrapper.setField(1, event.value != null ? UrlUtils.normalizeUrl(event.value) : null);
        statsStore.getOrCreateProfile().getMutableFrames().add(wrapper);
    }

    /**
     * The result is cast to SyncResult2 without a check, so a holder with another result type
     * throws ClassCastException; the cast result's counterId picks the settings slot.
     */
    @Override
    @Subscribe
    public final void handle(ResultHolder event) {
        // Cookie sync posts its SyncResult2 in the holder.
        statsStore.getSession().getOrCreateSettings().clearLong(((SyncResult2) event.result).counterId);
    }

    @Override
    @Subscribe
    public final void handle(SaveDialogEvent event) {
        // Every save dialog counts in slot 75, plus 76 when accepted or 74 when not.
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        record.clearLong(75);
        if (event.accepted) {
            record.clearLong(76);
        } else {
            record.clearLong(74);
        }
    }

    @Override
    @Subscribe
    public final void handle(DialogSnapshot event) {
        // Dialog record: the value chosen in slot 0, the dialog's name in 1, what happened in 2
        // (LoadingDialogState in the dialog's order: ZERO opened, ONE selected, TWO cancelled).
        KeyValueMessage feature = new KeyValueMessage();
        feature.setName(TextMeasurer.getIdentifier());
        // Dismissed before the native side was ready counts as cancelled; otherwise the time the
        // dialog was up is recorded.
        if (!event.nativeReady) {
            feature.setSlot2(LoadingDialogState.TWO);
        } else {
            // The elapsed time is kept only once the native side is ready.
            feature.setId(event.elapsedMillis);
            feature.setSlot2(LoadingDialogState.ONE);
        }
        statsStore.getOrCreateProfile().getMutableBindings().add(feature);
    }

    @Override
    @Subscribe
    public final void handle(LoadingDialogShownEvent event) {
        // The shown record uses the same identifier source as the outcome record from
        // DialogSnapshot, so the two carry the same name.
        KeyValueMessage feature = new KeyValueMessage();
        feature.setName(TextMeasurer.getIdentifier());
        feature.setSlot2(LoadingDialogState.ZERO);
        statsStore.getOrCreateProfile().getMutableBindings().add(feature);
    }

    @Override
    @Subscribe
    public final void handle(ItemRef event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // Adds the index into slot 16, the slot recordPageVisit adds URL counts to.
        record.setLong(16, record.getLongAt(16) + event.index);
    }

    @Override
    @Subscribe
    public final void handle(ServiceHolder event) {
        app.getPreferences().putInt("facebook_preload", event.service.number).apply();
    }

    @Override
    @Subscribe
    public final void handle(CitiesChangedEvent event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // Each event adds exactly 1 to slot 105.
        record.setLong(105, record.getLongAt(105) + 1L);
    }

    @Override
    @Subscribe
    public final void handle(ReferrerEvent event) {
        // A positive count accumulates into slot 106 and forgets the last referrer. Otherwise a
        // launch entry is written only when the status differs from the last. Example: A, A, count
        // 2, A writes entries for the first and last A, and slot 106 grows by 2.
        if (event.count > 0) {
            lastReferrer = null;
            RecordMessage record = statsStore.getSession().getOrCreateSettings();
            record.setLong(106, record.getLongAt(106) + event.count);
        } else if (lastReferrer != event.status) {
            lastReferrer = event.status;
            addLaunchEntry(ModeType.NONE, event.status);
        }
    }

    @Override
    @Subscribe
    public final void handle(SyncStateEvent event) {
        // Only the ENABLED state counts, in slot 1.
        if (event.state == SyncState.ENABLED) {
            statsStore.getSession().getOrCreateSettings().clearLong(1);
        }
    }

    @Override
    @Subscribe
    public final void handle(SyncSignInEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(30);
    }

    @Override
    @Subscribe
    public final void handle(LinkOpenAction event) {
        ActionMessage message = new ActionMessage();
        // Type and target come from fields of the event's type and mode enums.
        message.setType(event.type.actionType);
        message.setTarget(event.mode.target);
        statsStore.getOrCreateProfile().getMutableBlocks().add(message);
    }

    @Override
    @Subscribe
    public final void handle(StatisticsEvent event) {
        // Default-browser dialog record: which dialog (slot 0), whether it came from the settings
        // (1), what the default browser is now (2) and whether the default changed (3).
        ItemMessage item = new ItemMessage();
        Level dialogKind;
        // Only three dialog types produce a record; any other returns without one.
        switch (event.event.dialogType) {
            case AutomaticSetDefault: {
                dialogKind = Level.LOW;
                break;
            }
            case SettingsSetDefault: {
                dialogKind = Level.MEDIUM;
                break;
            }
            case ClearDefault: {
                dialogKind = Level.HIGH;
                break;
            }
            default: {
                return;
            }
        }
        // Being set to this app outranks having no default; any other state is DOTTED.
        Orientation current = event.defaultSetToApp ? Orientation.SOLID
                : event.noDefault ? Orientation.DASHED
                : Orientation.DOTTED;
        ItemFlag origin = event.fromSettings ? ItemFlag.RIGHT : ItemFlag.LEFT;
        Mode changed = event.defaultChanged ? Mode.ON : Mode.OFF;

        item.setText(dialogKind);
        item.setFlag(origin);
        item.setKind(current);
        item.setPrice(changed);
        statsStore.getOrCreateHeader().getMutableTokens().add(item);
    }

    @Override
    @Subscribe
    public final void handle(ClearHistoryEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(43);
    }

    @Override
    @Subscribe
    public final void handle(SheetStateEvent event) {
        // The download sheet record: the sheet's mode (slot 0), the download's status (1), whether
        // the request came from another app (2), the four optional choices (3 to 6) and the file
        // category (7).
        ExtendedSettings optionSet = new ExtendedSettings();
        // The optional choices and status are set only when known (non-null); the external flag is
        // always set.
        optionSet.setConfig(event.outcome);
        optionSet.setMode(toMode(event.category));
        if (event.autoStart != null) {
            optionSet.setFlag(3, event.autoStart);
        }
        if (event.showInFolder != null) {
            optionSet.setFlag(4, event.showInFolder);
        }
        if (event.started != null) {
            optionSet.setFlag(5, event.started);
        }
        if (event.finished != null) {
            optionSet.setFlag(6, event.finished);
        }
        if (event.status != null) {
            optionSet.setStatus(event.status);
        }
        optionSet.setFlag(2, event.external);
        statsStore.getOrCreateHeader().getMutableTraces().add(optionSet);
    }

    /** The file category as the sheet record keeps it: streams and playlists count as their kind. */
    private static DownloadFileCategory toMode(MediaCategory category) {
        // A null category stays null, leaving the sheet record's mode unset.
        if (category == null) {
            return null;
        }
        switch (category) {
            case AUDIO:
            case AUDIO_PLAYLIST:
                return DownloadFileCategory.VALUE_0;
            case VIDEO:
            case VIDEO_STREAM:
            case VIDEO_OR_AUDIO:
                return DownloadFileCategory.VALUE_1;
            case APP:
                return DownloadFileCategory.VALUE_2;
            case TEXT:
                return DownloadFileCategory.VALUE_3;
            case PDF:
                return DownloadFileCategory.VALUE_4;
            case IMAGE:
                return DownloadFileCategory.VALUE_5;
            case ARCHIVE:
                return DownloadFileCategory.VALUE_6;
            default:
                // Any category not listed maps to VALUE_7.
                return DownloadFileCategory.VALUE_7;
        }
    }

    @Override
    @Subscribe
    public final void handle(ResourceHolder event) {
        SingleTarget message = new SingleTarget();
        message.setItem(event.resource);
        statsStore.getOrCreateHeader().getMutableSpans().add(message);
    }

    @Override
    @Subscribe
    public final void handle(final DownloadMediaEvent event) {
        // Audio positions go to list 9 and video positions to list 10; other media types are
        // dropped.
        switch (event.mediaType) {
            case AUDIO:
            case AUDIO_PLAYLIST: {
                statsStore.getSession().getTimings().getLongsOrCreate9()
                        .add(Long.valueOf(event.position));
                break;
            }
            case VIDEO:
            case VIDEO_STREAM: {
                statsStore.getSession().getTimings().getLongsOrCreate10()
                        .add(Long.valueOf(event.position));
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(DownloadFinishedEvent event) {
        // Only downloads now in COMPLETED or FAILED produce a record. Success is then read from
        // event.status, not from the state checked here.
        TaskState currentState = event.download.getState();
        if (currentState != TaskState.COMPLETED
                && currentState != TaskState.FAILED) {
            return;
        }

        final Download download = event.download;

        boolean succeeded = event.status == TaskState.COMPLETED;

        DownloadRecord msg = new DownloadRecord();
        msg.setFlag(24, succeeded);

        // The URL is kept only as a hash; OBML downloads also hash their original URL into slot 3.
        msg.setLong(2, UrlUtils.hash(download.getUrl()));
        if (download instanceof ObmlDownload) {
            msg.setLong(3, UrlUtils.hash(((ObmlDownload) download).getOriginalUrl()));
        }

        msg.setLong(23, download.getTotalBytes());
        msg.setLong(7, download.startDate.getTime());
        msg.setLong(17, download.getDownloadedBytes());
        msg.setLong(1, download.getDuration());
        msg.setLong(4, download.getRetryCount());
        msg.setLong(15, download.pauseCount);
        msg.setLong(16, download.resumeCount);
        msg.setLong(18, download.failCount);
        msg.setLong(19, download.restartCount);

        // Active time in ms goes to slot 6 only when there was no stall; for example, 12 active
        // seconds become 12,000. The stall time itself always goes to slot 21.
        int noByteDownloadDuration = download.getStallTime();
        if (noByteDownloadDuration == 0) {
            msg.setLong(6, download.getActiveSeconds() * 1000L);
        }
        msg.setLong(21, noByteDownloadDuration);
        msg.setLong(0, event.duration);
        // A negative wait time means unknown and slot 25 stays unset.
        if (event.waitTime >= 0L) {
            msg.setLong(25, event.waitTime);
        }

        String rawSource = download.getFileName();
        NameKind fileCategory = NameKind.FROM_URL;
        String fileName;
        // A non-empty MIME file name is FROM_HEADER; one that is present but empty falls back to
        // the raw name as FALLBACK; with no MIME name the raw name is FROM_URL. An empty final
        // name is stored as "unknown".
        if (download.hasMimeFileName()) {
            fileName = download.getMimeFileName();
            if (!TextUtils.isEmpty(fileName)) {
                fileCategory = NameKind.FROM_HEADER;
            } else {
                fileCategory = NameKind.FALLBACK;
                fileName = rawSource;
            }
        } else {
            fileName = rawSource;
        }
        msg.setString(13, TextUtils.isEmpty(fileName) ? "unknown" : fileName);
        msg.setKind(fileCategory);

        String requestKind = download.getRequestMethod();
        // Request methods other than GET and POST leave the method unset.
        if ("GET".equals(requestKind)) {
            msg.setMethod(MethodKind.GET);
        } else if ("POST".equals(requestKind)) {
            msg.setMethod(MethodKind.POST);
        }

        String rawOrigin = download.getSource();
        // The source string is switched on, so getSource must not return null; only the direct
        // source also records headers, and any other string leaves the source unset.
        switch (rawOrigin) {
            case "OBSP": {
                msg.setSource(SourceKind.OBSP);
                break;
            }
            case "direct (with headers)": {
                msg.setSource(SourceKind.DIRECT);
                msg.setHeader(download.getHeaders());
                break;
            }
            case "Webview": {
                msg.setSource(SourceKind.WEBVIEW);
                break;
            }
            default:
                break;
        }

        // For proxied downloads flag 9 tells whether the source was "OBSP".
        if (download.wasProxied()) {
            msg.setFlag(9, "OBSP".equals(rawOrigin));
        }

        if (download.hasRedirect()) {
            // The final URL tells that the download was redirected, not how often.
            msg.setFlag(11, true);
        }

        msg.setLong(26, download.getPriority());

        // A failed download gets a detail record: the resolved path when there is a file, sizes
        // only when above -1 (-1 meaning unknown), the fail count and the error when there is one.
        if (!succeeded) {
            FailureRecord msg2 = new FailureRecord();
            ResourceUri uri = download.file;
            if (uri != null) {
                msg2.setText(0, uri.resolvePath(AppContext.getContext()));
            }

            long size = download.getTotalBytes();
            if (size > -1L) {
                msg2.setLong(4, size);
            }

            long total = download.getDownloadedBytes();
            if (total > -1L) {
                msg2.setLong(3, total);
            }

            msg2.setLong(1, download.failCount);
            DownloadError cause = download.getError();
            if (cause != null) {
                msg2.setError(cause);
            }

            msg.setDetail(msg2);
        }

        // Whether or not the download succeeded, a failure cause is attached when isReportable
        // accepts it.
        DownloadFailure failure = download.failure;
        if (failure != null) {
            if (DownloadError.isReportable(failure.failureCause)) {
                msg.setError(failure.failureCause);
            }
        }

        // Attempts go to slot 22, and the record is appended to the download records.
        msg.setLong(22, download.attempts);
        statsStore.getEvents().getDownloadRecords().add(msg);
    }

    @Override
    @Subscribe
    public final void handle(NewTabEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(2);
    }

    @Override
    @Subscribe
    public final void handle(NotificationClickEvent event) {
        // A click on a downloads notification: what was chosen (NotificationClickKind), kept per notification.
        if (event.target == NotificationClickTarget.UNSAFE) {
            // Clicks on the UNSAFE target go to the header metrics and return; every other target
            // goes to the profile sections.
            Metric2 msg = new Metric2();
            msg.setKind(event.action);
            statsStore.getOrCreateHeader().getMutableMetrics().add(msg);
            return;
        }
        SingleKind msg = new SingleKind();
        msg.setKind(event.action);
        statsStore.getOrCreateProfile().getMutableSections().add(msg);
    }

    @Override
    @Subscribe
    public final void handle(ResultInfo event) {
        RangeMessage selection = null;
        // A clean-up range exists only when both counts are non-negative. Otherwise no range is
        // recorded.
        if (event.end >= 0L && event.start >= 0L) {
            // Example: start 0 and end 10 build a range; start -1 leaves selection null, and the
            // setters below then receive null.
            selection = new RangeMessage();
            selection.setLong(0, event.start);
            selection.setLong(1, event.end);
        }

        if (event.source != null) {
            LowStorageAction action = event.source;
            Composite message = new Composite();
            message.setCategory(action);
            // A sheet action with a result (VALUE_6) or a clean-up (VALUE_5) carries its tier;
            // only the clean-up carries the range.
            if (action == LowStorageAction.VALUE_6 || action == LowStorageAction.VALUE_5) {
                message.setTier(event.error);
            }
            if (action == LowStorageAction.VALUE_5) {
                message.setDetail(selection);
            }
            statsStore.getOrCreateHeader().getMutableSnapshots().add(message);
        } else if (event.file != null) {
            ChangeKind action = event.file;
            TargetRecord message = new TargetRecord();
            message.setKind(action);
            // Only CHANGE_4 carries the count and the range, and that range may be null.
            if (action == ChangeKind.CHANGE_4) {
                message.setCount(event.error);
                message.setRange(selection);
            }
            statsStore.getEvents().getTargetRecords().add(message);
        }
    }

    @Override
    @Subscribe
    public final void handle(FileResult event) {
        // Each result and download-entry handler from here on appends one record to its own list
        // of the stats message.
        SingleMessageField message = new SingleMessageField();
        message.setRef(event.info);
        statsStore.getOrCreateStats().getRanges().add(message);
    }

    @Override
    @Subscribe
    public final void handle(UrlResult event) {
        Anchor message = new Anchor();
        message.setRef(event.info);
        statsStore.getOrCreateStats().getAnchors().add(message);
    }

    @Override
    @Subscribe
    public final void handle(FlaggedResult event) {
        HqVideosToggleMessage message = new HqVideosToggleMessage();
        message.setRef(event.info);
        message.setEnabled(event.flagged);
        statsStore.getOrCreateStats().getFlags().add(message);
    }

    @Override
    @Subscribe
    public final void handle(SourceResult event) {
        PageMediaPlayStat message = new PageMediaPlayStat();
        message.setName(event.info);

        PlayedMediaKind state;
        // Audio kinds map to FIRST, video kinds to SECOND, and any other category to THIRD.
        switch (event.category) {
            case AUDIO:
            case AUDIO_PLAYLIST: {
                state = PlayedMediaKind.FIRST;
                break;
            }
            case VIDEO:
            case VIDEO_STREAM: {
                state = PlayedMediaKind.SECOND;
                break;
            }
            default: {
                state = PlayedMediaKind.THIRD;
                break;
            }
        }
        message.setPhase(state);

        // The event's size is the value stored as the timestamp.
        message.setTimestamp(event.size);
        statsStore.getOrCreateStats().getEvents().add(message);
    }

    @Override
    @Subscribe
    public final void handle(EmptyDownloadEntry event) {
        Label2 message = new Label2();
        message.setRef(event.info);
        statsStore.getOrCreateStats().getRules().add(message);
    }

    @Override
    @Subscribe
    public final void handle(SizedDownloadEntry event) {
        Sample2 message = new Sample2();
        message.setRef(event.info);
        message.setStamp(event.download);
        message.setCount(event.size);
        statsStore.getOrCreateStats().getSamples().add(message);
    }

    @Override
    @Subscribe
    public final void handle(ItemDownloadEntry event) {
        MediaMenuClickMessage message = new MediaMenuClickMessage();
        message.setRef(event.info);
        message.setLevel(event.item);
        statsStore.getOrCreateStats().getOptions().add(message);
    }

    @Override
    @Subscribe
    public final void handle(FavoriteStateEvent event) {
        // Only a favorite whose host name equals the literal counts; the metrics part is created
        // on first use and then cleared.
        if ("google".equals(UrlUtils.getHostName(event.favorite.getUrl()))) {
            ContainerMessage root = statsStore.getOrCreateMetrics();
            GoogleFavoriteStatsMessage message = root.getFirstPart();
            if (message == null) {
                message = new GoogleFavoriteStatsMessage();
                root.setFirstPart(message);
            }
            message.clearValues();
        }
    }

    @Override
    @Subscribe
    public final void handle(FavoritesPlaceholder event) {
        statsStore.getSession().getOrCreateSettings().clearLong(9);
    }

    @Override
    @Subscribe
    public final void handle(PushConfig event) {
        // Slot 12 of the session record is a flag: whether push messaging can be used.
        statsStore.getSession().setBoolean(12, event.enabled);
    }

    @Override
    @Subscribe
    public final void handle(HistoryOpenedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(80);
    }

    @Override
    @Subscribe
    public final void handle(final AudioPanelAction event) {
        StatusHolder record = new StatusHolder();
        record.setStatus(event.settings);
        statsStore.getOrCreateProfile().getMutableTags().add(record);
    }

    /**
     * The action number is itself the slot in the nested message, so each player action has its
     * own counter; the number is passed unchecked.
     */
    @Override
    @Subscribe
    public final void handle(EventTracker2 event) {
        // Each player action (VideoPlayerAction) is counted in the slot of its number.
        statsStore.getSession().getOrCreateSettings().getNestedMessage().clearSlot(event.value);
    }

    @Override
    @Subscribe
    public final void handle(StateFlag event) {
        RecordMessage2 record = statsStore.getSession();
        // Enabled increments page-load sample 7, disabled sample 8.
        record.getPageLoads().increment(event.enabled ? 7 : 8);
    }

    @Override
    @Subscribe
    public final void handle(final NewsLoadedEvent event) {
        // Without a pending startup record news loads are ignored. A partial load ends the news
        // span into slot 2 and notes the uptime; the complete load then stores the uptime since,
        // e.g. 5,000 to 5,800 gives 800 in slot 3. A complete load with no partial one ends the
        // news span into slot 2. Completion stores and clears the record.
        if (startupStats == null) {
            return;
        }
        if (event.complete) {
            if (newsStartUptime > 0L) {
                startupStats.setLong(3, SystemClock.uptimeMillis() - newsStartUptime);
                newsStartUptime = 0L;
            } else {
                startupStats.setLong(2, timer.end("startup#news"));
            }
            statsStore.getSession().getTimings().getDetailsOrCreate14().add(startupStats);
            startupStats = null;
        } else {
            startupStats.setLong(2, timer.end("startup#news"));
            newsStartUptime = SystemClock.uptimeMillis();
        }
    }

    @Override
    @Subscribe
    public final void handle(FeedEntryEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(119);
    }

    @Override
    @Subscribe
    public final void handle(LabelValue event) {
        // Each event counts in options field 1; items whose value is "video" also count in
        // settings slot 94.
        statsStore.getOrCreateOptions().clearField(1);
        if ("video".equals(event.value)) {
            statsStore.getSession().getOrCreateSettings().clearLong(94);
        }
    }

    @Override
    @Subscribe
    public final void handle(TimedValue event) {
        // The timestamp is appended to timing list 11.
        statsStore.getSession().getTimings().getLongsOrCreate11().add(Long.valueOf(event.timestamp));
    }

    @Override
    @Subscribe
    public final void handle(FeedArticleImpressionEvent event) {
        // Impressions count in options field 0, and "video" ones also in settings slot 95.
        statsStore.getOrCreateOptions().clearField(0);
        if ("video".equals(event.value)) {
            statsStore.getSession().getOrCreateSettings().clearLong(95);
        }
    }

    @Override
    @Subscribe
    public final void handle(RequestStatsEvent event) {
        // Each fixed kind creates its Samples on first use; for REFRESH and LOAD_MORE the map is
        // keyed by category, with a null category counted under "topnews".
        Registry registry = statsStore.getSession().getRequestStats();
        // Each kind of request has its Samples: counts of sent (0), failed (1), aborted (2) and
        // status failures (3), the times of successes and of failures. The six kinds take the six
        // slots in RequestParam's order; REFRESH and LOAD_MORE are maps by category.
        Samples header;
        switch (event.kind) {
            case RELATED: {
                header = registry.getAlpha();
                if (header == null) {
                    header = new Samples();
                    registry.setAlpha(header);
                }
                break;
            }
            case HOST: {
                header = registry.getBeta();
                if (header == null) {
                    header = new Samples();
                    registry.setBeta(header);
                }
                break;
            }
            case USER_ID: {
                header = registry.getGamma();
                if (header == null) {
                    header = new Samples();
                    registry.setGamma(header);
                }
                break;
            }
            case SESSION_INFO: {
                header = registry.getDelta();
                if (header == null) {
                    header = new Samples();
                    registry.setDelta(header);
                }
                break;
            }
            case SESSION_EVENTS: {
                header = registry.getEpsilon();
                if (header == null) {
                    header = new Samples();
                    registry.setEpsilon(header);
                }
                break;
            }
            case CATEGORIES: {
                header = registry.getZeta();
                if (header == null) {
                    header = new Samples();
                    registry.setZeta(header);
                }
                break;
            }
            case REFRESH:
            case LOAD_MORE: {
                Map<String, Samples> map = event.kind == RequestParam.LOAD_MORE
                        ? registry.getOrCreateMapB()
                        : registry.getOrCreateMapA();
                String endpoint = event.category;
                if (endpoint == null) {
                    endpoint = "topnews";
                }
                header = map.get(endpoint);
                if (header == null) {
                    header = new Samples();
                    map.put(endpoint, header);
                }
                break;
            }
            // Any other request kind returns here, so no Samples is created for it.
            default: return;
        }
        // Success and the three failures each count in their slot and append the duration, success
        // to the values and failures to the extras. Any other result leaves the Samples created
        // but untouched.
        switch (event.result) {
            case SUCCESS: {
                header.clearField(0);
                header.getOrCreateValues().add(Long.valueOf(event.duration));
                break;
            }
            case FAILURE: {
                header.clearField(1);
                header.getOrCreateExtras().add(Long.valueOf(event.duration));
                break;
            }
            case FAILURE_NETWORK: {
                // Network failures and timeouts count as failures too (slot 1), plus their own slot.
                // One network failure therefore increments slots 1 and 2.
                header.clearField(1);
                header.clearField(2);
                header.getOrCreateExtras().add(Long.valueOf(event.duration));
                break;
            }
            case FAILURE_TIMEOUT: {
                header.clearField(1);
                // A timeout likewise counts in slot 1 and in its own slot 3.
                header.clearField(3);
                header.getOrCreateExtras().add(Long.valueOf(event.duration));
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(IdHolder event) {
        statsStore.getSession().getTimings().getLongsOrCreate12().add(Long.valueOf(event.timestampMillis));
    }

    @Override
    @Subscribe
    public final void handle(PushStatusEvent event) {
        // The outcome of a push registration or notification schedule request.
        RecordHolder message = new RecordHolder();
        // One record per status.
        message.setMode(event.status);
        statsStore.getOrCreateProfile().getMutableCells().add(message);
    }

    @Override
    @Subscribe
    public final void handle(final NewsPushMarker event) {
        // The push marker and token events touch fields 1 and 0 of the store's layout message.
        statsStore.getOrCreateLayout().clearField(1);
    }

    @Override
    @Subscribe
    public final void handle(final NewsPushToken event) {
        statsStore.getOrCreateLayout().clearField(0);
    }

    @Override
    @Subscribe
    public final void handle(final WordCounts event) {
        List<String> terms = statsStore.getSession().getWords();
        // Expands counts into repeated entries: {"a": 2, "b": 1} appends a, a, b. A zero or
        // negative count appends nothing, and a null count throws on intValue.
        for (Map.Entry<String, Integer> entry : event.counts.entrySet()) {
            for (int i = 0; i < entry.getValue().intValue(); i++) {
                terms.add(entry.getKey());
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(WordEvent event) {
        SingleSlotMessage message = new SingleSlotMessage();
        message.setSlot0(event.value);
        statsStore.getOrCreateProfile().getMutableChunks().add(message);
    }

    @Override
    @Subscribe
    public final void handle(FacebookOpenedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(41);
    }

    @Override
    @Subscribe
    public final void handle(final FacebookPopupEvent event) {
        // The shortcut-added choice is persisted before the popup record is built.
        app.getPreferences().putBoolean("facebook_homescreen_added", Boolean.valueOf(event.shortcutAdded)).apply();

        // The Facebook popup record: the shortcut box (0) and whether the shortcut was added (1),
        // how the popup was closed (2), and the notification bar option: shown (3), checked (4),
        // enabled (5).
        FlagsMessage msg = new FlagsMessage();
        msg.setFlag(0, event.shortcutChecked);
        msg.setFlag(1, event.shortcutAdded);
        msg.setSlot2(event.closedBy);
        msg.setFlag(3, event.barOptionShown);
        msg.setFlag(4, event.barChecked);
        msg.setFlag(5, event.barEnabled);
        statsStore.getOrCreateHeader().getMutableBlocks().add(msg);
    }

    @Override
    @Subscribe
    public final void handle(FacebookShortcutEvent event) {
        // The metrics part is created on first use and cleared; slot 2 of the current session then
        // gets a homescreen-icon origin label, which SessionStartInfo later overwrites.
        ContainerMessage root = statsStore.getOrCreateMetrics();
        IdMessage message = root.getSecondPart();
        if (message == null) {
            message = new IdMessage();
            root.setSecondPart(message);
        }
        message.clearValue();
        app.getOrCreateCurrentSession().setString(2, "fb homescreen icon");
    }

    @Override
    @Subscribe
    public final void handle(GuideEvent event) {
        SecondMessage guide = new SecondMessage();
        guide.setLevel(event.level);
        guide.setValue(event.value);
        statsStore.getEvents().getGuideRecords().add(guide);
    }

    @Override
    @Subscribe
    public final void handle(FeedStatsEvent event) {
        // The section picks a sink: header timestamps, the item-group int64 list, or for list
        // items one of ten feed-stat messages by field and expanded state. A field outside the
        // five leaves the sink null, and nothing is recorded.
        ValueSink consumer = null;
        switch (event.section) {
            case HEADER: {
                Timestamps topics = statsStore.getSession().getFeedStats().getBody();
                consumer = new TimestampsValueSink(topics);
                break;
            }
            case LIST_ITEM: {
                // Expanded items count into separate statistics from collapsed ones: each field has
                // a pair of slots in the feed stats, the expanded one first and the collapsed one,
                // which also counts clicks, second.
                if (event.expanded) {
                    // Expanded items use forLongs3 sinks, while collapsed items use forLongs4
                    // sinks further down.
                    switch (event.field) {
                        case SOURCE:
                            consumer = ValueSink.forLongs3(statsStore.getSession().getFeedStats().getFooter());
                            break;
                        case CATEGORY:
                            consumer = ValueSink.forLongs3(statsStore.getSession().getFeedStats().getMeta());
                            break;
                        case AUTHOR:
                            consumer = ValueSink.forLongs3(statsStore.getSession().getFeedStats().getTail());
                            break;
                        case TITLE:
                            consumer = ValueSink.forLongs3(statsStore.getSession().getFeedStats().getRoot());
                            break;
                        case EXCERPT:
                            consumer = ValueSink.forLongs3(statsStore.getSession().getFeedStats().getCursor());
                            break;
                        default:
                            break;
                    }
                    break;
                }
                switch (event.field) {
                    case SOURCE:
                        consumer = ValueSink.forLongs4(statsStore.getSession().getFeedStats().getTrailer());
                        break;
                    case CATEGORY:
                        consumer = ValueSink.forLongs4(statsStore.getSession().getFeedStats().getIndex());
                        break;
                    case AUTHOR:
                        consumer = ValueSink.forLongs4(statsStore.getSession().getFeedStats().getAnchor());
                        break;
                    case TITLE:
                        consumer = ValueSink.forLongs4(statsStore.getSession().getFeedStats().getLeaf());
                        break;
                    case EXCERPT:
                        consumer = ValueSink.forLongs4(statsStore.getSession().getFeedStats().getSentinel());
                        break;
                    default:
                        break;
                }
                break;
            }
            case ITEM_GROUP: {
                Int64ListMessage details = statsStore.getSession().getFeedStats().getHeader();
                consumer = new Int64ListValueSink(details);
                break;
            }
            default:
                return;
        }
        // The action drives the sink: impression begins a list, click begins packed values, value
        // appends event.value, and dismiss ends the list; other actions do nothing.
        if (consumer != null) {
            switch (event.action) {
                case IMPRESSION:
                    consumer.beginList();
                    break;
                case CLICK:
                    consumer.beginPacked();
                    break;
                case VALUE:
                    consumer.addValue(event.value);
                    break;
                case DISMISS:
                    consumer.endList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @Subscribe
    public final void handle(RequestConfig event) {
        // A push notification record, by the slots the record's setters name: the listener (0),
        // the primary and secondary kinds (1, 10), the tracking url (3), the channel (7) and the
        // deadline (11). The notification's sound, vibration, lights and heads-up flags go to
        // boolean slots whose numbers the record does not name; they are not recorded yet.
        SettingsRecord message = new SettingsRecord();
        // The url is stored only when non-empty.
        message.setCategory(event.listener);
        message.setLevel(event.requestPrimary);
        message.setStatus(event.requestSecondary);
        message.setMode(event.priority);
        message.setLong(event.deadline);
        if (!TextUtils.isEmpty(event.url)) {
            message.setText(event.url);
        }

        statsStore.getOrCreateProfile().getMutableNodes().add(message);
    }

    @Override
    @Subscribe
    public final void handle(FavoriteBarEvent event) {
        NestedRefMessage message = new NestedRefMessage();
        message.setSlot0(event.target);
        statsStore.getOrCreateProfile().getMutableShapes().add(message);
    }

    @Override
    @Subscribe
    public final void handle(NotificationBarStateEvent event) {
        FlagMessage message = new FlagMessage();
        message.setEnabled(event.visible);
        statsStore.getOrCreateProfile().getMutableColors().add(message);
    }

    @Override
    @Subscribe
    public final void handle(PromptEvent event) {
        FlagRecord message = new FlagRecord();
        // Two flags plus the action level, appended to the header frames.
        message.setFlag(0, event.isPrimary);
        message.setFlag(1, event.isSecondary);
        message.setLevel(event.action);
        statsStore.getOrCreateHeader().getMutableFrames().add(message);
    }

    @Override
    @Subscribe
    public final void handle(UpdateResult event) {
        // The result record is built once and wrapped according to the status code; failed
        // requests also carry the connection, and an unknown code builds the record but adds
        // nothing.
        TableBlock block = statsStore.getOrCreateProfile().getDetails();

        UpdateResultMessage root = new UpdateResultMessage();
        root.setFlag(event.ok);
        root.setCount(event.errorCode);

        // The connection is attached only to failed requests.
        if (!event.ok) {
            root.setOptions(OspManager.createConnectionInfo());
        }

        switch (event.statusCode) {
            case ResultKind.BUILD_INFO: {
                Options message = new Options();
                message.setSettings(root);
                message.setActive(event.notModified);
                block.getMutableEntries().add(message);
                break;
            }
            case ResultKind.PROMPT: {
                ItemList message = new ItemList();
                message.setSettings(root);
                block.getMutableItems().add(message);
                break;
            }
            case ResultKind.DOWNLOAD: {
                FrameHeader message = new FrameHeader();
                message.setSettings(root);
                // For downloads the range end goes to value 1 and the start to value 2.
                message.setValue(1, event.rangeEnd);
                message.setValue(2, event.rangeStart);
                block.getMutableBlocks().add(message);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(TextHolder event) {
        statsStore.getSession().getOrCreateSettings().clearLong(77);
    }

    @Override
    @Subscribe
    public final void handle(CallbackHolder event) {
        statsStore.getSession().getOrCreateSettings().clearLong(15);
    }

    @Override
    @Subscribe
    public final void handle(PhaseProgressEvent event) {
        LevelPhaseMessage message = new LevelPhaseMessage();
        // The message keeps only the level (slot 0) and the phase (slot 1).
        message.setLevel(event.level);
        message.setPhase(event.phase);
        statsStore.getOrCreateProfile().getMutableSpans().add(message);
    }

    @Override
    @Subscribe
    public final void handle(FacebookLoadEvent event) {
        // Only three load kinds produce a record; any other returns before the list is touched.
        List<FacebookLoadStat> stats = statsStore.getOrCreateHeader().getMutableFilters();

        FacebookLoadStat message = new FacebookLoadStat();
        FacebookLoadStep type;
        switch (event.kind) {
            case FB_LOADED:
                type = FacebookLoadStep.ZERO;
                break;
            case FB_SUCCESSFUL:
                type = FacebookLoadStep.ONE;
                break;
            case FB_AVAILABLE:
                type = FacebookLoadStep.TWO;
                break;
            default:
                return;
        }
        message.setMode(type);

        message.setTimestamp(event.value);
        stats.add(message);
    }

    @Override
    @Subscribe
    public final void handle(TimedStatus event) {
        // A step of the first-run flow (install or upgrade, language, terms, personalised ads,
        // done) and when it was reached.
        Schedule message = new Schedule();
        message.setStatus(event.status);
        message.setDeadline(event.timestamp);
        statsStore.getOrCreateProfile().getMutableSchedules().add(message);
    }

    @Override
    @Subscribe
    public final void handle(IntPair event) {
        // The two values go to separate lists in the same order, so each pair shares an index.
        statsStore.getSession().getFirstValues().add(Long.valueOf(event.first));
        statsStore.getSession().getSecondValues().add(Long.valueOf(event.second));
    }

    @Override
    @Subscribe
    public final void handle(SimpleBase event) {
        statsStore.getSession().getOrCreateSettings().clearLong(58);
    }

    @Override
    @Subscribe
    public final void handle(RssArticleClickedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(81);
    }

    @Override
    @Subscribe
    public final void handle(EmptyStub event) {
        statsStore.getSession().getOrCreateSettings().clearLong(86);
    }

    @Override
    @Subscribe
    public final void handle(StringPair2 event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // night_mode counts in slot 62, start_page_tabs recomputes the start-page mode, and other
        // keys do nothing; event.key must be non-null.
        if (event.key.equals("night_mode")) {
            record.clearLong(62);
        } else if (event.key.equals("start_page_tabs")) {
            updateStartPageMode();
        }
    }

    @Override
    @Subscribe
    public final void handle(SettingsEvent2 event) {
        statsStore.getSession().getOrCreateSettings().clearLong(33);
    }

    @Override
    @Subscribe
    public final void handle(ClearEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(11);
    }

    @Override
    @Subscribe
    public final void handle(SettingsOpenedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(10);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeJ event) {
        statsStore.getSession().getOrCreateSettings().clearLong(54);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeK event) {
        statsStore.getSession().getOrCreateSettings().clearLong(55);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeL event) {
        // Unlike its neighbours this one touches options field 2 rather than a settings slot.
        statsStore.getOrCreateOptions().clearField(2);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeM event) {
        statsStore.getSession().getOrCreateSettings().clearLong(57);
    }

    @Override
    @Subscribe
    public final void handle(TextEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(56);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeO event) {
        statsStore.getSession().getOrCreateSettings().clearLong(59);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeP event) {
        statsStore.getSession().getOrCreateSettings().clearLong(60);
    }

    @Override
    @Subscribe
    public final void handle(SourceEvent event) {
        // Recomputes the start-page mode from the current settings.
        updateStartPageMode();
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeT event) {
        // Sets session flag 12, which SessionStartEvent clears and PushConfig overwrites.
        statsStore.getSession().setBoolean(12, true);
    }

    @Override
    @Subscribe
    public final void handle(SizeEvent2 event) {
        // Replaces slot 14, which SessionStartEvent resets to 0.
        statsStore.getSession().setLong(14, event.size);
    }

    @Override
    @Subscribe
    public final void handle(EntryList2 event) {
        // Each name gets its list on first use, and counts are appended in order, duplicates
        // included.
        Map<String, List<Long>> dataMap = statsStore.getSession().getNamedValues();
        for (NamedCount count : event.entries) {
            List<Long> data = dataMap.get(count.name);
            if (data == null) {
                data = new ArrayList<>();
                dataMap.put(count.name, data);
            }
            data.add(Long.valueOf(count.count));
        }
    }

    @Override
    @Subscribe
    public final void handle(ThemeChangedEvent event) {
        // Session flag 13, cleared again by the next SessionStartEvent.
        statsStore.getSession().setBoolean(13, true);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeIc event) {
        statsStore.getSession().getOrCreateSettings().clearLong(87);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeId event) {
        statsStore.getSession().getOrCreateSettings().clearLong(88);
    }

    @Override
    @Subscribe
    public final void handle(ReservedTypeIe event) {
        statsStore.getSession().getOrCreateSettings().clearLong(98);
    }

    @Override
    @Subscribe
    public final void handle(StartpageActivatedEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(89);
    }

    @Override
    @Subscribe
    public final void handle(LanguageSelectedEvent event) {
        EnumFieldMessage msg = new EnumFieldMessage();
        msg.setValue(event.language);
        statsStore.getOrCreateHeader().getMutableLinks().add(msg);
    }

    @Override
    @Subscribe
    public final void handle(LanguageCardRefreshEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(45);
    }

    @Override
    @Subscribe
    public final void handle(BaseModel2 event) {
        statsStore.getSession().getOrCreateSettings().clearLong(114);
    }

    @Override
    @Subscribe
    public final void handle(TopicFollowEvent event) {
        TextMessage2 message = new TextMessage2();
        message.setText(event.topic);
        statsStore.getOrCreateProfile().getMutablePorts().add(message);
    }

    @Override
    @Subscribe
    public final void handle(NewsRefreshEvent event) {
        statsStore.getSession().getOrCreateSettings().clearLong(115);
    }

    @Override
    @Subscribe
    public final void handle(AdBlockChoiceEvent event) {
        IntFieldMessage message = new IntFieldMessage();
        message.setFieldValue(event.choice);
        statsStore.getOrCreateHeader().getMutableEvents().add(message);
    }

    @Override
    @Subscribe
    public final void handle(final InstallRetryEvent event) {
        // Ends the UI startup span and discards its value, then persists the retry count.
        timer.end("startup#ui");
        app.getPreferences().putInt("install_retry_count", event.retryCount).apply();
    }

    @Override
    @Subscribe
    public final void handle(final LanguageDialogEvent event) {
        app.getPreferences().putInt("startup_language_dialog_status", event.status.value).apply();
    }

    @Override
    @Subscribe
    public final void handle(PromptStateEvent event) {
        // Shown and duration states both count in slot 116, dismissal in 117.
        switch (event.state) {
            case SHOWN:
            case DURATION: {
                statsStore.getSession().getOrCreateSettings().clearLong(116);
                break;
            }
            case DISMISS: {
                statsStore.getSession().getOrCreateSettings().clearLong(117);
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public final void handle(AdBlockerEvent event) {
        // The per-blocker counter is created on first use; started and finished touch fields 0 and
        // 1. The blocker's name goes into layout slot 44 for every action.
        Map<String, AdBlockerCountsMessage> adBlockerMap = statsStore.getSession().getOrCreateSettings().getMutableMap();
        AdBlockerCountsMessage message = adBlockerMap.get(event.name);
        if (message == null) {
            message = new AdBlockerCountsMessage();
            adBlockerMap.put(event.name, message);
        }

        switch (event.action) {
            case STARTED:
                message.clearField(0);
                break;
            case FINISHED:
                message.clearField(1);
                break;
            default:
                break;
        }

        statsStore.getSession().getOrCreateLayout().setString(44, event.name);
    }

    @Override
    @Subscribe
    public final void handle(SyncStatusChangedEvent event) {
        ProfileMessage message = statsStore.getSession().getOrCreateLayout();
        // The accounts getter's result is discarded; the status written to layout slot 18 comes
        // from AccountState.
        AppContext.getAccounts();
        message.setLong(18, AccountState.getStatus());
    }

    @Override
    @Subscribe
    public final void handle(TabGalleryContainerHolder event) {
        statsStore.getSession().getOrCreateSettings().clearLong(14);
    }

    @Override
    @Subscribe
    public final void handle(TabGalleryContainerRef event) {
        statsStore.getSession().getOrCreateSettings().clearLong(13);
    }

    @Override
    @Subscribe
    public final void handle(PageVisitEvent event) {
        // Uses whatever page PageChangedEvent last set, which may be null.
        recordPageVisit(currentPage, event.count);
    }

    @Override
    @Subscribe
    public final void handle(EventTask2 event) {
        // Sets session flag 51.
        statsStore.getSession().setBoolean(51, true);
    }

    @Override
    @Subscribe
    public final void handle(SettingsRecord4 event) {
        // Ignored events return at once; otherwise the URL is kept as its hash in decimal string
        // form.
        if (event.ignored) {
            return;
        }
        StringSettingsE msg = new StringSettingsE();
        msg.setField(1, String.valueOf(UrlUtils.hash(event.url)));
        msg.setField(0, event.value);
        statsStore.getOrCreateProfile().getMutableProbes().add(msg);
    }

    @Override
    @Subscribe
    public final void handle(EventTask event) {
        // Same deduplication as ReferrerEvent: a positive code accumulates into slot 107,
        // otherwise a launch entry of ModeType.ONE is written only when the payload changed.
        if (event.code > 0) {
            lastCardSource = null;
            RecordMessage record = statsStore.getSession().getOrCreateSettings();
            record.setLong(107, record.getLongAt(107) + event.code);
        } else if (lastCardSource != event.payload) {
            lastCardSource = event.payload;
            addLaunchEntry(ModeType.ONE, event.payload);
        }
    }

    @Override
    @Subscribe
    public final void handle(DelayedNotification event) {
        RecordMessage record = statsStore.getSession().getOrCreateSettings();
        // The text after the last dot is lower-cased with Locale.US so locale case rules cannot
        // change the match; "list.M3U8" gives "m3u8". Playlist extensions count in 99, any other
        // name (including one with no dot) in 100, and only when notify is set.
        int extensionStart = event.message.lastIndexOf('.');
        if (extensionStart != -1) {
            String extension = event.message.substring(extensionStart + 1).toLowerCase(Locale.US);
            if (extension.equals("m3u") || extension.equals("m3u8")) {
                if (event.notify) {
                    record.clearLong(99);
                }
                return;
            }
        }
        if (event.notify) {
            record.clearLong(100);
        }
    }
}
