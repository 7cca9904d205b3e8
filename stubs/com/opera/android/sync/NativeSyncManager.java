package com.opera.android.sync;

import com.opera.android.autocomplete.NativeSuggestionProvider;
import com.opera.android.bookmarks.BookmarkModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.SuggestionType;

/**
 * Stand-in for the sync engine of the native library "om" and its sync server (which can't be
 * had). The engine is ready once the native library is set up (the app's phases 1 and 1024;
 * observers added before then are told then) and keeps the bookmark model (om.BookmarksStore).
 * Sync itself starts signed out (status 0, which AccountState reads as sync off), so the app's own
 * sign-in screens are offered. When the native account stand-in (om.ShadowOAuth2Account in the
 * tests) signs a user in, the engine is ready (status 1) under that user's name; with no sync
 * server its first sync finds nothing, so there are no sessions of other devices. A logout of the
 * account signs it out again. Each status change is posted on the event bus as the app's
 * status event (SyncStatusChangedEvent with the status) and account event (LogoutEvent). The local tabs
 * it is told about are kept in memory, and its suggestion providers search the favorites and
 * bookmarks stores.
 */
public final class NativeSyncManager {
    /** getStatus(): an account is signed in and syncs. */
    public static final int STATUS_READY = 1;
    /** getStatus(): no account is signed in (or the engine has been shut down). */
    public static final int STATUS_SIGNED_OUT = 0;

    /** Told once the engine is ready. */
    public abstract static class ReadyObserver {
        public abstract void syncIsReady();
    }

    private static int status = STATUS_SIGNED_OUT;
    private static boolean shutDown;
    private static final List<ReadyObserver> readyObservers = new ArrayList<>();
    private static final List<SyncedTabData> tabs = new ArrayList<>();
    private static final List<SyncedSession> sessions = new ArrayList<>();
    private static int activeTab = -1;
    private static String deviceId = "";
    private static String displayName;

    private NativeSyncManager() {
    }

    /** Suggests speed dial favorites while typing in the address field. */
    public static NativeSuggestionProvider createFavoritesSuggestionProvider() {
        return new om.StoreSuggestionProvider(SuggestionType.FAVORITE, 900);
    }

    /** Suggests bookmarks while typing in the address field. */
    public static NativeSuggestionProvider createBookmarksSuggestionProvider() {
        return new om.StoreSuggestionProvider(SuggestionType.BOOKMARK, 800);
    }

    public static BookmarkModel getBookmarkModel() {
        return om.BookmarksStore.wrapModel();
    }

    public static int getStatus() {
        return status;
    }

    /** Whether a first sync with the server has been done; never without an account. */
    public static boolean isReady() {
        return status == STATUS_READY;
    }

    /** The signed-in user's name; null while signed out. */
    public static String getDisplayName() {
        return displayName;
    }

    /** Told by the native account when a user has signed in: sync starts for that user. */
    public static void signedIn(String userName) {
        displayName = userName;
        setStatus(STATUS_READY);
    }

    /** Told by the native account when its user has signed out: sync stops. */
    public static void signedOut() {
        displayName = null;
        setStatus(STATUS_SIGNED_OUT);
    }

    private static void setStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
            unnamed.EventBus.post(new unnamed.SyncStatusChangedEvent(newStatus));
            unnamed.EventBus.post(new unnamed.LogoutEvent());
        }
    }

    public static void shutdown() {
        status = STATUS_SIGNED_OUT;
        shutDown = true;
    }

    public static void flush() {
    }

    /** Everything is to be fetched again; with no server there is nothing to fetch. */
    public static void invalidateAll() {
    }

    public static void invalidate(int source, String item, long version, String payload) {
    }

    public static void loggedOut() {
        sessions.clear();
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void addReadyObserver(final ReadyObserver observer) {
        readyObservers.add(observer);
        unnamed.TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (!shutDown && readyObservers.contains(observer)) {
                    observer.syncIsReady();
                }
            }
        }, 1025);
    }

    public static void removeReadyObserver(ReadyObserver observer) {
        readyObservers.remove(observer);
    }

    public static SyncedSession[] getSyncedSessions() {
        return sessions.toArray(new SyncedSession[0]);
    }

    public static void startSessionRestore() {
        tabs.clear();
    }

    public static void finishSessionRestore() {
    }

    public static void insertTab(int index, SyncedTabData tab) {
        tabs.add(Math.max(0, Math.min(index, tabs.size())), tab);
    }

    public static void updateTab(int index, SyncedTabData tab) {
        if (index >= 0 && index < tabs.size()) {
            tabs.set(index, tab);
        }
    }

    public static void removeTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.remove(index);
        }
    }

    public static void setActiveTab(int index) {
        activeTab = index;
    }

    /** The local tabs as the engine knows them. */
    public static List<SyncedTabData> getLocalTabs() {
        return new ArrayList<>(tabs);
    }

    public static int getActiveTab() {
        return activeTab;
    }
}
