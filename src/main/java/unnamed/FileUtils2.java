package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File helpers: reading and writing whole files, folders, file names, extensions and MIME types.
 */
public final class FileUtils2 {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** The extension of saved pages stored as web archives. */
    private static final String ARCHIVE_EXTENSION = ".mht";

    private FileUtils2() {
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(file.length(), Integer.MAX_VALUE)));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String readFile(File file, Charset charset) throws IOException {
        return new String(readBytes(file), charset);
    }

    /** Writes the bytes to the file, replacing it. */
    public static void writeBytes(byte[] data, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** Writes the text to the file; returns false when that fails. */
    public static boolean writeString(String text, File file, Charset charset) {
        try {
            writeBytes(text.getBytes(charset), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the file; returns false when that fails. */
    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the file or the folder with all it holds; returns whether it is gone. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Makes the folder and its parents; returns whether it exists afterwards. */
    public static boolean createDirectories(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureDirectory(File dir) {
        return createDirectories(dir);
    }

    /**
     * Makes the folder if needed and tells whether the app can read and write in it.
     */
    public static boolean isAccessible(File dir) {
        return createDirectories(dir) && dir.canRead() && dir.canWrite();
    }

    public static boolean isEligibleFile(File dir) {
        return isAccessible(dir);
    }

    /** Whether the file, or for a missing file its folder, can be written. */
    public static boolean isWritable(File file) {
        if (file.exists()) {
            return file.canWrite();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && parent.isDirectory() && parent.canWrite();
    }

    /** The same path as a folder: a file of the same name is not a folder, so "_dir" is added. */
    public static File toDirectory(File file) {
        return file.isFile() ? new File(file.getPath() + "_dir") : file;
    }

    /** The canonical file, or the absolute one when it can't be resolved. */
    public static File resolve(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return file.getAbsoluteFile();
        }
    }

    public static String canonicalPath(String path) {
        return resolve(new File(path)).getPath();
    }

    public static String canonicalPathOf(String path) {
        return canonicalPath(path);
    }

    /** The last segment of a path or URL path, without query or fragment. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query != -1) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment != -1 && fragment < end) {
            end = fragment;
        }
        String stripped = path.substring(0, end);
        return stripped.substring(stripped.lastIndexOf('/') + 1);
    }

    /** The extension of the name, without the dot, in lower case; "" when it has none. */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        return dot == -1 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String getExtension(File file) {
        return getExtension(file.getName());
    }

    /**
     * Adds the extension at the end of the path (beforeOwn false: "page.mht" becomes "page.mht.gz"
     * for ".gz"), or puts it in front of the path's own extension (beforeOwn true:
     * "page.webarchivexml" becomes "page.gz.webarchivexml").
     */
    public static String addExtension(String path, String extension, boolean beforeOwn) {
        if (!beforeOwn) {
            return path + extension;
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot <= slash) {
            return path + extension;
        }
        return path.substring(0, dot) + extension + path.substring(dot);
    }

    public static String getArchiveExtension() {
        return ARCHIVE_EXTENSION;
    }

    public static String getMimeTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    public static String getMimeTypeFromName(String name) {
        return getMimeTypeFromExtension(getExtension(name));
    }

    /** The path's type by its extension; an unknown one is plain bytes (never null). */
    public static String getMimeType(String path) {
        String type = getMimeTypeFromName(path);
        return type != null ? type : "application/octet-stream";
    }

    /** Whether the URL can be loaded as media: a network, data, file or content URL. */
    public static boolean isMediaType(String url) {
        return !TextUtils.isEmpty(url) && (URLUtil.isNetworkUrl(url) || URLUtil.isDataUrl(url)
                || URLUtil.isFileUrl(url) || URLUtil.isContentUrl(url));
    }

    /** The ParcelFileDescriptor mode for a mode string such as "r", "w", "rw", "wt" or "wa". */
    public static int parseMode(String mode) {
        return ParcelFileDescriptor.parseMode(mode);
    }

    /** The SHA-256 of the file in lower-case hex, or null when it can't be read. */
    public static String computeHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The text of a raw resource, or null when it can't be read. */
    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static String readResource(Context context, int resId) {
        return readRawResource(context, resId);
    }

    /** The shared folder of the given type (such as Environment.DIRECTORY_DCIM). */
    public static File getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    public static File getDownloadsDirectory() {
        return getPublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /** The app's folder on shared storage, or its internal files folder when there is none. */
    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The root of shared storage. */
    public static File getStorageDir(Context context) {
        return Environment.getExternalStorageDirectory();
    }

    /** A file of that name in the app's files folder (the folder that holds FileStorage's root). */
    private static File jsonFile(String name) {
        return new File(new File(FileStorage.getRoot()).getParentFile(), name);
    }

    /** The JSON object stored in the app's file of that name, or null. */
    public static JSONObject readJson(String name) {
        File file = jsonFile(name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(readFile(file, UTF8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Stores the JSON object in the app's file of that name; returns false when that fails. */
    public static boolean writeJson(JSONObject json, String name) {
        return writeString(json.toString(), jsonFile(name), UTF8);
    }

    public static boolean saveJson(JSONObject json, String name) {
        return writeJson(json, name);
    }
}
