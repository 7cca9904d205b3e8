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
 * sign-in screens are offered; sign-in is not rebuilt: no account is ever signed in, so the
 * engine never has an initial sync, a display name or sessions of other devices. The local tabs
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
        return false;
    }

    public static String getDisplayName() {
        return null;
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
