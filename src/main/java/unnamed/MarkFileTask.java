/*
 * Gets a device mark in the background from a hidden file at the root of external storage. When
 * the file does not exist, it creates one holding a fresh random UUID. The result goes to
 * DeviceMark in the post-execute step, with "no storage" in place of a failed read or write.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

final class MarkFileTask extends AsyncTask<Void, Void, String> {
    final DeviceMark owner;

    MarkFileTask(DeviceMark owner) {
        this.owner = owner;
    }

    private static String computeMark() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/.m";
        try {
            // A missing file is the only case that creates a new mark; other read errors give
            // null.
            return readMarkFile(path);
        } catch (FileNotFoundException e) {
            return writeMarkFile(path);
        }
    }

    private static String readMarkFile(String path) throws FileNotFoundException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            char[] markBuf = new char[36];
            // A UUID string is 36 characters. A read that returns fewer yields "invalid id", and
            // only the first 36 characters are read, so the newline written after the mark is
            // ignored.
            return reader.read(markBuf) == markBuf.length ? new String(markBuf) : "invalid id";
        } catch (IOException e) {
            if (e instanceof FileNotFoundException) {
                // Rethrown so computeMark can tell a missing file apart from other errors and
                // write a new one.
                throw (FileNotFoundException)e;
            } else {
                return null;
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    private static String writeMarkFile(String path) {
        BufferedWriter writer = null;
        String mark = UUID.randomUUID().toString();
        // The file gets a trailing newline, but the returned mark has none.
        String markStr = mark + "\n";
        try {
            writer = new BufferedWriter(new FileWriter(path));
            writer.write(markStr, 0, markStr.length());
            // Closed here so that a failure while flushing returns null; the quiet close in
            // finally only matters when an earlier step failed.
            writer.close();
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(writer);
        }
        return mark;
    }

    @Override
    protected String doInBackground(Void ... voids) {
        return computeMark();
    }

    @Override
    protected void onPostExecute(String mark) {
        // A null from either file step becomes "no storage".
        if (mark != null) {
            owner.setMark(mark);
        } else {
            owner.setMark("no storage");
        }
    }
}
