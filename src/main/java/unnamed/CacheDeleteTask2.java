/*
 * Deletes the cache row whose id and url both match, on an AsyncTask background thread. A database
 * reference is held from construction until the task finishes, so the database stays open in
 * between.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

final class CacheDeleteTask2 extends AsyncTask<Void, Void, Void> {
    private final String url;
    private final SQLiteDatabase database;
    private final int entryId;

    CacheDeleteTask2(SQLiteDatabase database, String url, int entryId) {
        this.database = database;
        this.database.acquireReference();
        this.url = url;
        this.entryId = entryId;
    }

    private Void deleteEntry() {
        try {
            this.database.delete("cache", "id = ? AND url = ?", new String[]{String.valueOf(this.entryId), this.url});
            return null;
        } catch (SQLiteException _e) {
            return null;
        }
    }

    @Override
    protected final Void doInBackground(Void... _voids) {
        return deleteEntry();
    }

    @Override
    protected final void onPostExecute(Void _void) {
        // Runs on the main thread after the delete and balances the reference taken in the
        // constructor.
        this.database.releaseReference();
    }
}
