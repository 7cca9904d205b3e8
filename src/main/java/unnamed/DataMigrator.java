/*
 * Copies user data through the migration data provider. migrate runs migrateData in a background
 * AsyncTask and marks a scheduler slot ready when it finishes, whatever the result. migrateData
 * stores the legacy branding and asks queryDataFiles for a plan: the database copied into this
 * app's database path, plus saved-page URIs. It then moves saved pages into per-tab cache files or
 * a savedpages folder while rewriting the tab state, stores the legacy uuid, and marks BREAM_FILES
 * migrated. A null plan leaves it unmarked and makes migrateData return false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class DataMigrator {
    public static void migrate(boolean savedPages) {
        AsyncTaskHelper.executeSafely(new AsyncTask<Boolean, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... params) {
                return Boolean.valueOf(DataMigrator.migrateData(AppContext.getContext(), params[0].booleanValue()));
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // Runs on the UI thread after the background work; the success value is ignored.
                TaskScheduler.markReady(8);
            }
        }, new Boolean[]{Boolean.valueOf(savedPages)});
    }

    public static boolean isMigrationNeeded(Context context) {
        // All three must hold: BREAM_FILES still needs migration, migration was not declined, and
        // the provider is installed.
        return MigrationPrefs.needsMigration(DataType.BREAM_FILES) && !MigrationPrefs.hasDeclinedMigration() && hasMigrationProvider(context);
    }

    static boolean migrateData(Context context, boolean migrateSavedPages) {
        boolean success = false;
        UiThreads.dispose();
        Cursor legacyBrandingCursor = null;
        try {
            Uri providerUri = Uri.parse("content://com.opera.mini.android.migrationdataprovider2");
            legacyBrandingCursor = context.getContentResolver().query(Uri.withAppendedPath(providerUri, "Branding"), null, null, null, null);
            // Only the first column of the first row is used as the branding id.
            if (legacyBrandingCursor != null && legacyBrandingCursor.moveToFirst()) {
                String brandingId = legacyBrandingCursor.getString(0);
                SharedPreferences preferences = AppContext.getPreferences(PrefName.DATA_MIGRATION);
                preferences.edit().putString("user.legacy_branding", brandingId).apply();
            }
        } catch (SecurityException e) {
            // Access to the provider may be refused; the branding is optional.
        } finally {
            if (legacyBrandingCursor != null) {
                legacyBrandingCursor.close();
            }
        }
        MigrationPlan plan = queryDataFiles(context, migrateSavedPages);
        if (plan != null) {
            // Saved pages are moved only when the database was copied and at least one page URI
            // was found.
            if (plan.hasDatabase && !plan.uris.isEmpty()) {
                List<Uri> savedPageUris = plan.uris;
                List<String> sessionIds = ObmlUtils.loadSavedPages(context);
                TabSetState tabSetState = StateStore.loadState(context);
                Map<String, TabState2> tabsBySessionId = new HashMap<>();
                if (tabSetState != null) {
                    // Each tab whose current entry names a saved page is mapped by that id, and
                    // the id is cleared from the entry, so the state written next no longer refers
                    // to it.
                    for (TabState2 state : tabSetState.tabs) {
                        String url = state.entries.get(state.currentIndex).savedPageId;
                        if (!TextUtils.isEmpty(url)) {
                            tabsBySessionId.put(url, state);
                            state.entries.get(state.currentIndex).savedPageId = "";
                        }
                    }
                    DataOutputStream dataOutputStream = null;
                    try {
                        FileOutputStream fos = context.openFileOutput("legacystate.bin", 0);
                        dataOutputStream = new DataOutputStream(new BufferedOutputStream(fos));
                        tabSetState.writeTo(dataOutputStream);
                        dataOutputStream.flush();
                        // Syncing the descriptor forces the bytes to disk. On any failure the
                        // partial file is deleted.
                        fos.getFD().sync();
                    } catch (Exception e) {
                        Log.e("SavedPagesMigrator", "Unable to save legacystate.bin", e);
                        if (!context.getFileStreamPath("legacystate.bin").delete()) {
                            Log.e("SavedPagesMigrator", "Couldn't remove legacystate.bin");
                        }
                    } finally {
                        if (dataOutputStream != null) {
                            try {
                                dataOutputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
                File dstDir = new File(context.getFilesDir(), "savedpages");
                for (Uri src : savedPageUris) {
                    String lastPathSegment = src.getLastPathSegment();
                    File dir;
                    String name;
                    // There are three cases per page. A page open in a tab goes to that tab's
                    // MapFileCache file. A page absent from a non-null saved-pages list is
                    // skipped. Any other page goes to savedpages/file<id>; for example, a URI
                    // ending in 12 with no tab and a null list becomes savedpages/file12.
                    if (tabsBySessionId.containsKey(lastPathSegment)) {
                        File baseFile = MapFileCache.getCacheFile(tabsBySessionId.get(lastPathSegment).sessionId);
                        dir = baseFile.getParentFile();
                        name = baseFile.getName();
                    } else if (sessionIds != null && !sessionIds.contains(lastPathSegment)) {
                        dir = null;
                        name = null;
                    } else {
                        name = "file" + lastPathSegment;
                        dir = dstDir;
                    }
                    if (dir != null && name != null) {
                        try {
                            FileCopier.copyFile(context, src, dir, name);
                        } catch (IOException e) {
                            // A failed copy is reported and the loop moves on to the next page.
                            CrashReporter.report(e);
                        }
                    }
                }
            }
            // The legacy uuid is stored whenever the database was copied, even without saved
            // pages.
            if (plan.hasDatabase) {
                String legacyUuid = ConfigRecordReader.readStoredString(context);
                SharedPreferences.Editor edit = AppContext.getPreferences(PrefName.DATA_MIGRATION).edit();
                edit.putString("user.legacy_uuid", legacyUuid).apply();
            }
            // Reached for every non-null plan, so BREAM_FILES is marked migrated even when no
            // database was found.
            MigrationPrefs.markMigrated(DataType.BREAM_FILES);
            success = true;
        }
        return success;
    }

    /**
     * Walks the provider's DataDir listing, copies the database file into this app's database path
     * and, when asked, gathers saved-page URIs. Returns null when the provider gives no cursor,
     * refuses access, or the database copy fails.
     */
    private static MigrationPlan queryDataFiles(Context context, boolean loadSavedPages) {
        boolean hasDatabase = false;
        Cursor cursor = null;
        try {
            List<Uri> savedPageUris = new LinkedList<>();
            Uri providerUri = Uri.parse("content://com.opera.mini.android.migrationdataprovider2");
            cursor = context.getContentResolver().query(Uri.withAppendedPath(providerUri, "DataDir"), null, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Saved pages must sit under a folder named like this app's files directory, for
            // example files/, and end in .obml16.
            String savedPagesPrefix = context.getFilesDir().getName() + "/";
            // An empty listing skips the loop and yields a plan with no database and no pages.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(0);
                if (path.endsWith("operamini.db")) {
                    Uri uri = Uri.withAppendedPath(providerUri, path);
                    File dbLocation = context.getDatabasePath("operamini.db");
                    try {
                        DeviceInfo.copyUriToFile(context, uri, dbLocation);
                    } catch (IOException e) {
                        return null;
                    }
                    hasDatabase = true;
                    // Without saved pages the database is all that is needed.
                    if (!loadSavedPages) {
                        break;
                    }
                } else if (loadSavedPages && path.endsWith(".obml16") && path.startsWith(savedPagesPrefix)) {
                    savedPageUris.add(Uri.withAppendedPath(providerUri, path));
                }
                cursor.moveToNext();
            }
            return new MigrationPlan(hasDatabase, savedPageUris);
        } catch (SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean hasMigrationProvider(Context context) {
        // True when a content provider is registered under the migration authority.
        return context.getPackageManager().resolveContentProvider("com.opera.mini.android.migrationdataprovider2", 0) != null;
    }
}
