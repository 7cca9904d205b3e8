/*
 * Reads named records for one DataFileStore from the app's local SQLite database, where each
 * record sits in an "rms" row under the store name "b_" plus the store index. Each valid blob ends
 * with a trailer carrying the record's name, which RecordFormat checks and parses; the payload is
 * everything before it. readBytes and openStream find one name by scanning the store's rows and
 * then fetch that row by id. readAllRecords walks every valid row and hands each name and payload
 * to a callback. Each public call opens and closes its own database connection.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class RecordStoreReader {
    private final DataFileStore category;
    private final String storeName;

    public RecordStoreReader(DataFileStore category) {
        this.category = category;
        // For example, index 3 gives the store name "b_3".
        this.storeName = "b_" + category.index;
    }

    /**
     * Returns the id of the first row, in cursor order, whose blob passes RecordFormat.isValid and
     * whose trailer name equals the prefixed name. If none does, it returns -1; rows that fail the
     * check are skipped.
     */
    private int findRecordId(SQLiteDatabase database, String name) {
        Cursor cursor = null;
        try {
            // stored record names carry a one-character prefix derived from the category
            String filterName = ((char) (this.category.index + 33)) + name;
            String[] columns = new String[]{"record_id", "record"};
            String[] whereArgs = new String[]{this.storeName};
            cursor = database.query("rms", columns, "store = ? AND record NOT NULL", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int recordId = cursor.getInt(0);
                    byte[] data = cursor.getBlob(1);
                    if (RecordFormat.isValid(data)) {
                        int payloadLength = RecordFormat.payloadLength(data);
                        if (TextUtils.equals(filterName, RecordFormat.readStringAt(data, payloadLength))) {
                            return recordId;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private static IOException noRecordException() {
        return new IOException("No record found");
    }

    /**
     * Fetches the whole blob of the given row, trailer included. If no row matches, the same
     * IOException as for a missing name is raised.
     */
    private byte[] readRecord(SQLiteDatabase database, int recordId) throws IOException {
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"record"};
            String[] whereArgs = new String[]{this.storeName, String.valueOf(recordId)};
            cursor = database.query("rms", columns, "store=? AND record_id=?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getBlob(0);
            }
            throw noRecordException();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Wraps the whole record blob, trailer included, in an in-memory stream.
     */
    public final InputStream openStream(Context context, String recordName) throws IOException, FileNotFoundException {
        byte[] bytes = this.readBytes(context, recordName);
        if (bytes == null) {
            throw noRecordException();
        }
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Rows that fail the validity check are skipped silently. The callback gets the trailer name
     * without its first prefix character, plus a copy of only the payload bytes, so it can keep
     * them after the cursor closes. The cursor is closed before the database in nested finally
     * blocks.
     */
    public final void readAllRecords(Context context, RecordCallback callback) throws IOException, FileNotFoundException {
        File databasePathFile = context.getDatabasePath("operamini.db");
        if (!databasePathFile.exists()) {
            throw new FileNotFoundException();
        }
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(databasePathFile.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            Cursor cursor = null;
            try {
                String[] columns = new String[]{"record_id", "record"};
                String[] whereArgs = new String[]{this.storeName};
                cursor = database.query("rms", columns, "store = ? AND record NOT NULL", whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        byte[] data = cursor.getBlob(1);
                        if (RecordFormat.isValid(data)) {
                            int payloadLength = RecordFormat.payloadLength(data);
                            String recordKey = RecordFormat.readStringAt(data, payloadLength);
                            String recordName = recordKey.substring(1);
                            byte[] value = Arrays.copyOfRange(data, 0, payloadLength);
                            callback.onRecord(this.category, recordName, value);
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Opens the database, finds the row id by name and returns that row's whole blob; unlike
     * readAllRecords, the returned bytes include the name trailer. An id of zero or below,
     * including the -1 not-found result, raises IOException, as does any SQLite error. A missing
     * file raises FileNotFoundException.
     */
    public final byte[] readBytes(Context context, String recordName) throws IOException, FileNotFoundException {
        File databasePathFile = context.getDatabasePath("operamini.db");
        if (!databasePathFile.exists()) {
            throw new FileNotFoundException();
        }
        SQLiteDatabase database = null;
        int recordId;
        byte[] result;
        try {
            database = SQLiteDatabase.openDatabase(databasePathFile.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            recordId = this.findRecordId(database, recordName);
            if (recordId > 0) {
                result = this.readRecord(database, recordId);
            } else {
                throw noRecordException();
            }
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return result;
    }
}
