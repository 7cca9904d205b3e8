package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's own data files, by store ({@link DataFileStore}) and name, in the app's files folder. A write
 * goes to a temporary file first and then replaces the old file, so a reader never sees half a file.
 */
public final class FileStorage {
    private static File root;

    private FileStorage() {
    }

    /** Sets the app whose files folder holds the stores; {@link AppContext#init} calls it. */
    public static synchronized void init(Context context) {
        root = new File(context.getFilesDir(), "store");
    }

    /** The folder that holds all the stores. */
    public static synchronized String getRoot() {
        if (root == null) {
            throw new IllegalStateException("FileStorage.init has not been called");
        }
        return root.getAbsolutePath();
    }

    static File file(DataFileStore scope, String name) {
        File dir = new File(getRoot(), "s" + scope.index);
        return new File(dir, name);
    }

    /** Opens a stored file; throws FileNotFoundException when nothing was stored under the name. */
    public static InputStream open(DataFileStore scope, String name) throws FileNotFoundException {
        return new FileInputStream(file(scope, name));
    }

    /** The whole stored file as a stream; throws FileNotFoundException when nothing was stored under the name. */
    public static InputStream openInput(DataFileStore scope, String name) throws FileNotFoundException {
        File f = file(scope, name);
        if (!f.isFile()) {
            throw new FileNotFoundException(f.getPath());
        }
        try {
            byte[] data = new byte[(int) f.length()];
            try (FileInputStream in = new FileInputStream(f)) {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            }
            return new ByteArrayInputStream(data);
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(DataFileStore scope, String name, byte[] data) throws IOException {
        File f = file(scope, name);
        File dir = f.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File tmp = new File(dir, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(data);
            out.getFD().sync();
        }
        if (!tmp.renameTo(f)) {
            tmp.delete();
            throw new IOException("Cannot replace " + f);
        }
    }

    public static void writeFile(DataFileStore scope, String name, byte[] data) throws IOException {
        write(scope, name, data);
    }

    /** Stores the data, logging instead of throwing when that fails. */
    public static boolean store(DataFileStore scope, String name, byte[] data) {
        try {
            write(scope, name, data);
            return true;
        } catch (IOException e) {
            android.util.Log.w("FileStorage", "Cannot store " + name, e);
            return false;
        }
    }

    public static boolean delete(DataFileStore scope, String name) {
        return file(scope, name).delete();
    }
}
