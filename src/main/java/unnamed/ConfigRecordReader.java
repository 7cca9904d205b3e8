/*
 * Reads one value out of the app's local SQLite record store. openRecord finds the database file,
 * and queryRecordBytes fetches the blob of the "rms" row whose store column matches a name.
 * readStoredString then parses that blob. The database is opened and closed inside each openRecord
 * call, and the returned stream reads from an in-memory byte array, so it stays usable after the
 * connection closes. Every failure along this path ends as null from readStoredString.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ConfigRecordReader {
    /**
     * A missing database file raises FileNotFoundException before any open is tried. SQLite errors
     * are rewrapped as IOException, so callers only need to catch one type.
     */
    private static DataInputStream openRecord(Context context, String name) throws IOException, FileNotFoundException {
        File databaseFile = context.getDatabasePath("operamini.db");
        if (!databaseFile.exists()) {
            throw new FileNotFoundException();
        }
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            byte[] data = ConfigRecordReader.queryRecordBytes(database, name);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteStream);
            return dataInputStream;
        } catch (SQLiteException e) {
            throw new IOException(e);
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Expects the "mc" record to start with a flag byte of 1, followed by a modified-UTF-8 string
     * with a 2-byte length prefix. The string is returned only if it has at least 64 characters. A
     * flag other than 1, a shorter string, a missing file or record, or a truncated blob all give
     * null.
     */
    public static String readStoredString(Context context) {
        DataInputStream dataInputStream = null;
        String result;
        try {
            dataInputStream = ConfigRecordReader.openRecord(context, "mc");
            byte flag = dataInputStream.readByte();
            if (flag != 1) {
                result = null;
            }
            else {
                String str = dataInputStream.readUTF();
                if (str.length() < 64) {
                    dataInputStream.readBoolean();
                    result = null;
                }
                else {
                    result = str;
                }
            }
        } catch (IOException e) {
            result = null;
        } finally {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Only the first matching row is used; when no row matches, an IOException is raised.
     */
    private static byte[] queryRecordBytes(SQLiteDatabase database, String name) throws IOException {
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"record"};
            String[] whereArgs = new String[]{name};
            cursor = database.query("rms", columns, "store=?", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getBlob(0);
            }
            throw new IOException("No record found");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
