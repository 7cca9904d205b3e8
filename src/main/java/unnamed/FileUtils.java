package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * The extension of a page saved with WebView.saveWebArchive: MHTML from API 19 on, the older
     * WebView's XML archive before.
     */
    public static String getArchiveExtension() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? ".mht" : ".webarchivexml";
    }

    // Writes the bytes to a private app file, or deletes the file when bytes is null.
    public static void writeFile(Context context, String filename, byte[] bytes) {
        if (bytes != null) {
            FileOutputStream fos = null;
            try {
                fos = context.openFileOutput(filename, 0);
                fos.write(bytes);
            } catch (IOException e) {
            } finally {
                IoUtils.closeQuietly(fos);
            }
        } else {
            context.deleteFile(filename);
        }
    }

    /**
     * Returns null when the file is missing or cannot be read; callers must handle null.
     */
    static byte[] readFile(Context context, String filename) {
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(filename);
            return IoUtils.toByteArray(inputStream);
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e1) {
            return null;
        } finally {
            IoUtils.closeQuietly((Closeable)inputStream);
        }
    }
}
