/*
 * Writes one HTTP response into the cache table on an AsyncTask background thread. The constructor
 * takes a snapshot of everything the row needs: the time, the size, a blob holding the status and
 * headers, and the body. The background work therefore never touches the response itself. A
 * database reference taken in the constructor is released by onPostExecute. Whoever waits on the
 * latch is released once the insert has been attempted.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

final class CacheInsertTask extends AsyncTask<Void, Void, Void> {
    /**
     * Taken when the task is built, not when the row is written.
     */
    private final long createdAt;
    private final byte[] data;
    private final CountDownLatch doneLatch;
    private final SQLiteDatabase database;
    private final int entryId;
    private final byte[] info;
    private final long size;
    private final String url;

    CacheInsertTask(SQLiteDatabase database, String url, int entryId, HttpResponse2 response, CountDownLatch doneLatch) {
        this.database = database;
        this.database.acquireReference();
        this.url = url;
        this.entryId = entryId;
        this.createdAt = System.currentTimeMillis();
        this.size = response.getContentLength();
        ByteArrayOutputStream infoBos = new ByteArrayOutputStream();
        DataOutputStream infoStream = new DataOutputStream(infoBos);
        // The info blob holds the status code (int) and the header count (int). Then, for each
        // header, it holds the name (UTF), the value count (int) and each value (UTF). A reader
        // must decode the fields in exactly this order.
        try {
            infoStream.writeInt(response.statusCode);
            infoStream.writeInt(response.getHeaders().size());
            for (Map.Entry<String, List<String>> eHeader : response.getHeaders().entrySet()) {
                infoStream.writeUTF(eHeader.getKey());
                infoStream.writeInt(eHeader.getValue().size());
                for (String eValue : eHeader.getValue()) {
                    infoStream.writeUTF(eValue);
                }
            }
        } catch (IOException _e) {
        }
        // If writing stopped part way, the blob keeps whatever was written before the failure.
        this.info = infoBos.toByteArray();
        this.data = response.body;
        this.doneLatch = doneLatch;
    }

    private Void insertEntry() {
        ContentValues cv = new ContentValues();
        cv.put("url", this.url);
        cv.put("id", this.entryId);
        cv.put("info", this.info);
        cv.put("size", this.size);
        cv.put("created", this.createdAt);
        // With no body, the data column is left out of the row rather than set.
        if (this.data != null) {
            cv.put("data", this.data);
        }
        try {
            this.database.insert("cache", null, cv);
        } catch (SQLiteException _ignored) {
        }
        // The latch is counted down whether or not the insert succeeded, so a failed insert never
        // leaves a waiter blocked.
        this.doneLatch.countDown();
        return null;
    }

    @Override
    protected final Void doInBackground(Void... _voids) {
        return insertEntry();
    }

    @Override
    protected final void onPostExecute(Void _void) {
        this.database.releaseReference();
    }
}
