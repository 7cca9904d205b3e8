/*
 * Saves and restores the open tabs through a versioned binary file in app storage, and keeps a
 * startup phase stored as an enum ordinal in SharedPreferences. captureState gathers the saveable
 * tabs and the active index. saveState writes them to a temporary file, syncs it to disk and
 * renames it over the live file. loadState reads that file, optionally merges tabs from a
 * migration step, may force a tab for currentUrl, and passes the result to the tab manager.
 * preferences must be set before any phase or discard-flag method is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.opera.android.browser.BrowserFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class SessionRestore {
    public final Context context = AppContext.getContext();
    /** A restore step posted to the UI thread and not run yet, or null. */
    public Runnable pendingTask;
    /** The save running in the background, or null. */
    public SessionLifecycle saveTask;
    /**
     * The URL that ensureCurrentTab makes active, adding a tab for it when no tab shows it.
     */
    public String currentUrl;
    public SessionPhase initialPhase;
    /**
     * The last phase written by setPhase, also quoted in load error logs.
     */
    public SessionPhase phase;
    public SessionPhase pendingPhase;
    public SharedPreferences preferences;

    SessionRestore() {
    }

    /** The state of the open tabs to save: the same as captureState. */
    public static SessionState2 snapshot() {
        return captureState();
    }

    /** Writes the state to the session file: the same as saveState. */
    public static void persist(SessionState2 sessionState) {
        saveState(sessionState);
    }

    /**
     * Synchronized on the class, so concurrent saves cannot interleave writes to the same
     * temporary file. The format is the int version 1 followed by the tab set. On any failure the
     * temporary file is closed and deleted, leaving the previous appstate.bin in place.
     */
    public static synchronized void saveState(SessionState2 sessionState) {
        FileOutputStream fileStream = null;
        Context context = AppContext.getContext();
        DataOutputStream dataStream = null;
        try {
            // Write to a temporary file first, then rename it over the real one
            fileStream = context.openFileOutput("appstate.bin.tmp", 0);
            dataStream = new DataOutputStream(new BufferedOutputStream(fileStream));
            dataStream.writeInt(1);
            sessionState.tabSetState.writeTo(dataStream);
            dataStream.flush();
            // Forces the bytes to disk before the rename, so the renamed file is complete.
            fileStream.getFD().sync();
            dataStream.close();
            dataStream = null;
            if (!context.getFileStreamPath("appstate.bin.tmp").renameTo(context.getFileStreamPath("appstate.bin"))) {
                Log.e("SessionRestore", "Couldn't rename appstate.bin.tmp to appstate.bin");
            }
        } catch (Exception e) {
            Log.e("SessionRestore", "Failed to save state: " + e.getMessage());
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (Exception e2) {
                    Log.e("SessionRestore", "Failed to close appstate.bin.tmp: " + e2.getMessage());
                }
            }
            File fileStreamPath = context.getFileStreamPath("appstate.bin.tmp");
            if (fileStreamPath.exists() && !fileStreamPath.delete()) {
                Log.e("SessionRestore", "Failed to delete temporary state file appstate.bin.tmp");
            }
        }
    }

    /**
     * Skips tabs without persistent state, the tab manager's excluded tab and private tabs. The
     * active index points at the active tab's entry, or at the last saved tab before it when the
     * active tab itself was skipped. For example, tabs A, B (private, active), C give index 0,
     * which points at A.
     */
    public static SessionState2 captureState() {
        int i = -1;
        SessionState2 sessionState = new SessionState2();
        TabManager2 tabManager = AppContext.getTabManager();
        TabSetState tabSetState = new TabSetState();
        for (Tab tab : tabManager.tabs) {
            TabState2 tabState = (TabState2) tab.getPersistentState();
            if (tabState != null && tab != tabManager.excludedTab && tab.getMode() != BrowsingMode.Private) {
                tabSetState.tabs.add(tabState);
            }
            if (tab == tabManager.activeTab) {
                i = tabSetState.tabs.size() - 1;
            }
        }

        // A -1 survives only when no tab was saved at all.
        if (i == -1 && tabSetState.tabs.size() > 0) {
            i = 0;
        }

        tabSetState.activeIndex = i;
        sessionState.tabSetState = tabSetState;
        return sessionState;
    }

    /**
     * Activates the first tab whose current entry's URL equals currentUrl. Otherwise it appends a
     * new one-entry tab for that URL with a fresh tab id and activates it.
     */
    private void ensureCurrentTab(SessionState2 sessionState) {
        TabSetState tabSetState = sessionState.tabSetState;
        int i = 0;
        for (Persistable persistable : tabSetState.tabs) {
            if (((TabState2) persistable).currentEntry().url.equals(this.currentUrl)) {
                tabSetState.activeIndex = i;
                return;
            }
            i++;
        }

        String url = this.currentUrl;
        List<PageUrl> entries = new LinkedList<>();
        entries.add(new PageUrl(url, url));
        TabState2 tabState = new TabState2();
        tabState.entries = entries;
        tabState.currentIndex = entries.size() - 1;
        tabState.sessionId = BrowserFragment.nextTabId();
        tabSetState.tabs.add(tabState);
        tabSetState.activeIndex = tabSetState.tabs.size() - 1;
    }

    public static boolean isLoadingPhase(SessionPhase phase) {
        return phase == SessionPhase.DESERIALIZE || phase == SessionPhase.RESTORE_STATE;
    }

    public static boolean isNotRunning(SessionPhase phase) {
        return phase == SessionPhase.NOT_RUNNING;
    }

    /**
     * A negative or too-large ordinal, a missing key, or a value of another type all yield
     * NOT_RUNNING, so a bad stored value cannot throw.
     */
    public final SessionPhase getPhase(String key) {
        SessionPhase[] values;
        SessionPhase phase = SessionPhase.NOT_RUNNING;

        int ordinal;
        try {
            ordinal = this.preferences.getInt(key, SessionPhase.NOT_RUNNING.ordinal());
            values = SessionPhase.values();
            if (ordinal < 0) {
                phase = SessionPhase.NOT_RUNNING;
            } else if (ordinal < values.length) {
                phase = values[ordinal];
            } else {
                phase = SessionPhase.NOT_RUNNING;
            }
        } catch (ClassCastException unused) {
        }

        return phase;
    }

    /**
     * Writes only on change, and apply persists the value asynchronously.
     */
    public final void setPhase(SessionPhase phase) {
        if (phase != this.phase) {
            this.phase = phase;
            this.preferences.edit().putInt("phase", phase.ordinal()).apply();
        }
    }

    /**
     * readSavedState controls whether appstate.bin is read. A missing file counts as no saved
     * tabs, and a file with zero tabs leaves tabSetState null. Any other read error is logged and,
     * when migrating, clears whatever was read. Exceptions during migration or restore are logged,
     * tagged with whether restoreTabs had been reached.
     */
    public final void loadState(boolean readSavedState, boolean migrateTabs) {
        boolean restoring = false;
        try {
            SessionState2 sessionState = new SessionState2();
            DataInputStream dataInputStream = null;
            if (readSavedState) {
                try {
                    dataInputStream = new DataInputStream(new BufferedInputStream(this.context.openFileInput("appstate.bin")));
                    int readInt = dataInputStream.readInt();
                    // Only format version 1 is accepted. Any other version takes the read-failure
                    // path.
                    if (readInt != 1) {
                        throw new IOException("Unhandled version " + readInt + ", expected 1");
                    }
                    TabSetState tabSetState = new TabSetState();
                    tabSetState.readFrom(dataInputStream);
                    if (tabSetState.tabs.size() > 0) {
                        sessionState.tabSetState = tabSetState;
                    }
                    try {
                        dataInputStream.close();
                    } catch (Exception e) {
                        Log.e("SessionRestore", "failed to close appstate.bin");
                    }
                    dataInputStream = null;
                } catch (FileNotFoundException e) {
                } catch (Exception e2) {
                    Log.e("SessionRestore", "loadState failed during phase '" + this.phase + "': " + e2.getMessage());
                    if (migrateTabs) {
                        sessionState.tabSetState = null;
                    }
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (Exception e3) {
                            Log.e("SessionRestore", "failed to close appstate.bin");
                        }
                    }
                    dataInputStream = null;
                } finally {
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (Exception e4) {
                            Log.e("SessionRestore", "failed to close appstate.bin");
                        }
                    }
                }
            }
            if (migrateTabs) {
                Context context = this.context;
                TabSetState migratedTabs = new TabSetState();
                MigrationStep migrationStep = AppContext.getMigrationStep(DataType.TABS);
                if (migrationStep != null) {
                    migrationStep.run(context, new SessionState2$1(sessionState, migratedTabs));
                    if (migratedTabs.tabs.size() > 0) {
                        if (sessionState.tabSetState != null) {
                            sessionState.tabSetState.tabs.addAll(migratedTabs.tabs);
                        } else {
                            sessionState.tabSetState = migratedTabs;
                        }
                    }
                    // Marked as migrated whenever a step exists, even if it produced no tabs.
                    MigrationPrefs.markMigrated(DataType.TABS);
                }
            }

            if (sessionState.tabSetState != null) {
                // currentUrl is forced into the set when neither initialPhase nor pendingPhase is
                // NOT_RUNNING. It is also forced when migrating with the restore-current-URL
                // setting on.
                if ((!isNotRunning(this.initialPhase) && !isNotRunning(this.pendingPhase)) || (migrateTabs && AppInitializer.getSettingsManager().shouldRestoreCurrentUrl())) {
                    ensureCurrentTab(sessionState);
                }
                restoring = true;
                AppContext.getTabManager().restoreTabs(sessionState.tabSetState);
            }
        } catch (Exception e5) {
            String str = "SessionRestore";
            StringBuilder sb = new StringBuilder("loadState failed during: ");
            if (restoring) {
                sb.append("restore");
            } else {
                sb.append("deserialize");
            }
            Log.e(str, sb.toString(), e5);
        }
    }

    /**
     * False when the key is unset or holds a non-boolean value.
     */
    public final boolean shouldDiscardSession() {
        boolean z = false;
        try {
            z = this.preferences.getBoolean("discard_session_at_startup", false);
        } catch (ClassCastException ignored) {

        }

        return z;
    }
}
