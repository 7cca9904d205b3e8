package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * A utility class for reading and writing sync push items to a file
 * <p>
 * The items are stored as a byte, followed by String modified UTF-8. A zero byte means that the
 * pending items have been cleared. A one byte means that a String comes after it.
 */
abstract class SyncPushFile {
    private static final String TAG = "SyncPushedFile";
    private static final String PUSH_FILE = ".syncpush";

    /**
     * Writes a push item to disk.
     * <p>
     * If item is null or empty, a clear marker is written instead.
     *
     * @param item to push, or null
     */
    public static void writePushFile(Context context, String item) {
        FileOutputStream fos = null;
        DataOutputStream dos = null;
        try {
            // Append mode keeps earlier records, so a clear marker only supersedes items written
            // before it when the file is read.
            fos = context.openFileOutput(PUSH_FILE, Context.MODE_APPEND);
            // Both null and "" become a clear marker; an empty string is never stored as an item.
            if (TextUtils.isEmpty(item)) {
                fos.write(0);
                return;
            }
            fos.write(1);
            // The flag byte goes straight to fos, ahead of the UTF length prefix that writeUTF
            // adds.
            dos = new DataOutputStream(fos);
            // writeUTF throws for strings whose modified UTF-8 form exceeds 65535 bytes; that is
            // logged below and the flag byte stays without its string.
            dos.writeUTF(item);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Unable to create " + PUSH_FILE, e);
        } catch (IOException e) {
            Log.e(TAG, "Unable to write " + PUSH_FILE, e);
        } finally {
            // The wrapper is closed first; closing fos again afterwards is harmless.
            IoUtils.closeQuietly(dos);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Reads pending push items from disk.
     *
     * @param result to put items in
     * @return true if all pending items should be cleared
     */
    public static boolean readPushFile(Context context, List<String> result) {
        RandomAccessFile file = null;
        boolean clear = false;
        boolean empty = true;
        try {
            // "rw" creates the file if it is absent, so a first read sees an empty file rather
            // than FileNotFoundException.
            file = new RandomAccessFile(context.getFileStreamPath(PUSH_FILE), "rw");
            try {
                int ch;
                while ((ch = file.read()) != -1) {
                    // Items read after a clear marker are still collected, yet the true return
                    // makes the caller call onClear instead of onPending.
                    if (ch == 0) {
                        clear = true;
                        continue;
                    }
                    // A flag byte other than 0 is taken as an item; a truncated record throws
                    // EOFException and is treated as corrupt.
                    result.add(file.readUTF());
                    empty = false;
                }
            } catch (IOException e) {
                Log.e(TAG, "Error reading " + PUSH_FILE, e);
                clear = true;
            }
            // Truncates once anything was consumed, so items are delivered only once. A corrupt
            // file is truncated as well.
            if (clear || !empty) {
                try {
                    file.setLength(0);
                } catch (IOException e) {
                    Log.e(TAG, "Error truncating " + PUSH_FILE, e);
                    // Deleting is the fallback so stale items are not replayed on the next read.
                    context.deleteFile(PUSH_FILE);
                }
            }
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(file);
        }
        // A read error returns true, so callers discard partial results and clear.
        return clear;
    }
}
