/*
 * Keeps one shared object that builds the outgoing cookie sync request and applies the server's
 * response. Building compares the current cookies with the tracker's baseline and adds deletions
 * for cookies that are gone. It filters the result by the server config and records a pending
 * snapshot and the request's creation time. A response is applied only if it carries that same
 * creation time. It then stores timestamps and received cookies, writes the cookies into the web
 * view and merges the snapshot into the baseline. The config and the enabled flag come from
 * CookieSyncContent.
 */
package unnamed;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CookieSync {

    /**
     * Key under which the config content is cached and looked up in CachedInfo.
     */
    static final InfoKey syncFeature = InfoKey.HTTP_COOKIES_SYNC;

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static CookieSync instance;

    @Internal
    private final CookieSyncContent mDynamicContent;
    /**
     * Parses the glob patterns of the config; CookieSyncContent reads rules through it.
     */
    final MatchState ruleParser = new MatchState();
    private final SharedPreferences prefs =
            AppContext.getPreferences(PrefName.COOKIES_SYNC);
    final PrefsCookieStore store = new PrefsCookieStore(prefs);
    private final CookieSyncTracker tracker = new CookieSyncTracker(store, new DefaultCookieSource());
    /**
     * Creation time in seconds of the request that awaits a response; -1 means none is
     * outstanding.
     */
    private long lastSyncTime = -1;
    /**
     * Server config set by CookieSyncContent.applyState; while it is null or inactive, no request
     * is built.
     */
    public CookieSyncState config;

    private CookieSync() {
        // Field initializers have already run here, so store, tracker and ruleParser exist before
        // the content object from the factory can use them.
        mDynamicContent = (CookieSyncContent) CachedInfo.getOrCreate(syncFeature,
                new CookieSyncFactory(this));
    }

    public static synchronized CookieSync getInstance() {
        if (instance == null) {
            instance = new CookieSync();
        }
        return instance;
    }

    @ClassRetention
    private static synchronized void onSyncResponse(byte[] bytes) {
        CookieSync sync = getInstance();
        // When sync is off, the response is ignored and lastSyncTime is left unchanged.
        if (sync.isSyncEnabledPref()) {
            try {
                CookieSyncPayload payload = CookieSyncPayload.parse(bytes);
                // Only the response to the last built request is accepted. For example, a request
                // stamped 500 rejects a payload stamped 499 with UnexpectedTimestamp.
                if (payload.creationTime == sync.lastSyncTime) {
                    PrefsCookieStore store = sync.store;
                    // Timestamps go both to the in-memory cache and to preferences. The received
                    // set is kept so the filter won't send these cookies back.
                    store.lastSyncTimestamp = payload.creationTime;
                    store.lastServerTimestamp = payload.lastSyncTime;
                    store.receivedCookies = new HashSet<>(payload.cookies);
                    store.saveCookies(payload.cookies, "last_received.cs");
                    store.prefs.edit().putLong("last_sync_timestamp", store.lastSyncTimestamp)
                            .putLong("last_server_timestamp", store.lastServerTimestamp).apply();
                    CookieSyncTracker tracker = sync.tracker;
                    tracker.source.setCookies(payload.cookies);
                    // The snapshot from request time becomes the new baseline, and received
                    // cookies replace snapshot cookies with the same key. With no snapshot, the
                    // baseline stays as it is.
                    if (tracker.pendingCookies != null) {
                        tracker.knownCookies = CookieSyncTracker.mergeCookies(tracker.pendingCookies,
                                payload.cookies);
                        tracker.pendingCookies = null;
                        tracker.stateStore.saveCookies(tracker.knownCookies, "cookies_state.cs");
                    }
                    if (payload.hasCUser) PageView.reloadCookies();
                    EventBus.post(new ResultHolder(SyncResult2.Success));
                } else {
                    EventBus.post(new ResultHolder(SyncResult2.UnexpectedTimestamp));
                }
            } catch (IOException e) {
                CrashReporter.report(e);
            } finally {
                // Reset in every outcome, parse failure and timestamp mismatch included, so a
                // repeated or late payload for the same request is rejected.
                sync.lastSyncTime = -1;
            }
        }
    }

    public static void clearSessionCookies() {
        CookieManager.getInstance().removeSessionCookie();
    }

    /** Whether cookie sync is switched on: the same as isSyncEnabled. */
    public static boolean isEnabled() {
        return isSyncEnabled();
    }

    @ClassRetention
    public static synchronized boolean isSyncEnabled() {
        return getInstance().isSyncEnabledPref();
    }

    @ClassRetention
    private static synchronized byte[] buildRequestBytes() {
        return getInstance().buildSyncRequest();
    }

    /**
     * Returns null when sync is off, no active config exists, or an IOException occurs while
     * building; otherwise returns the encoded payload.
     */
    private byte[] buildSyncRequest() {
        if (!isSyncEnabledPref()) return null;

        CookieSyncState state = this.config;
        if (state == null || !state.isActive()) return null;

        try {
            // Timestamps and received cookies are cached lazily in the store. Null means the value
            // hasn't been read from preferences yet, and a missing timestamp reads as 0.
            if (store.lastSyncTimestamp == null) {
                store.lastSyncTimestamp = store.prefs.getLong("last_sync_timestamp", 0L);
            }
            // The timestamp is stored in seconds and converted to milliseconds to compare with
            // cookie lastUpdated, so 1000 s becomes 1,000,000 ms.
            long syncTimestamp = TimeUnit.SECONDS.toMillis(store.lastSyncTimestamp);
            if (store.receivedCookies == null) {
                store.receivedCookies = store.loadCookies("last_received.cs");
            }
            CookieSyncFilter filter = new CookieSyncFilter(state, syncTimestamp, store.receivedCookies);

            Set<Cookie> current = new HashSet<>(tracker.source.getCookies());
            // Cookies that are new or changed since the last known state
            Set<Cookie> changed = new HashSet<>(current);
            changed.removeAll(tracker.knownCookies);
            // Keys ignore value and expiry, so a cookie whose value changed appears in both
            // changed and removed under the same key.
            Set<Integer> changedKeys = new HashSet<>(changed.size());
            for (Cookie cookie : changed) {
                changedKeys.add(CookieSyncTracker.cookieKey(cookie));
            }
            // Known cookies that are gone are sent as deletions (expiry 1337000)
            Set<Cookie> removed = new HashSet<>(tracker.knownCookies);
            removed.removeAll(current);
            List<Cookie> deleted = new ArrayList<>(removed.size());
            for (Cookie cookie : removed) {
                // Such a cookie is sent only in its changed form, not also as a deletion.
                if (!changedKeys.contains(CookieSyncTracker.cookieKey(cookie))) {
                    deleted.add(new Cookie(cookie.name, "", cookie.domain, cookie.path, cookie.secure,
                            1337000L, cookie.httpOnly, cookie.lastUpdated));
                }
            }
            List<Cookie> candidates = new ArrayList<>(deleted.size() + changed.size());
            candidates.addAll(deleted);
            candidates.addAll(changed);
            // The snapshot is kept until the response arrives, when onSyncResponse merges it into
            // the baseline. Building again replaces it.
            tracker.pendingCookies = current;
            List<Cookie> syncCookies = CollectionUtils.filter(candidates, filter);

            // Seconds since the epoch; the server echoes it back and onSyncResponse checks it.
            lastSyncTime = System.currentTimeMillis() / 1000;
            if (store.lastServerTimestamp == null) {
                store.lastServerTimestamp = store.prefs.getLong("last_server_timestamp", 0L);
            }
            return new CookieSyncPayload(lastSyncTime, store.lastServerTimestamp, syncCookies).toBytes();
        } catch (IOException e) {
            // Cleared so that no response is matched to a request that was never sent.
            lastSyncTime = -1;
            CrashReporter.report(e);
        }
        return null;
    }

    private boolean isSyncEnabledPref() {
        // Read once from preferences with a default of false; CookieSyncContent.applyState also
        // updates this cached value.
        if (store.syncEnabled == null) {
            store.syncEnabled = prefs.getBoolean("sync_enabled", false);
        }
        return store.syncEnabled;
    }
}
