package unnamed;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.List;

/**
 * Reaches files that plain file IO may not write, such as those on a memory card, through the
 * folders the user granted the app with the system's folder picker. A path is turned into the
 * document of the granted folder it lies in: "primary" names the device's own storage and any
 * other volume is mounted under /storage under its id.
 */
public final class StorageAccess {
    private StorageAccess() {
    }

    /** Whether the user granted any folder for writing. */
    public static boolean isAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        for (UriPermission permission : AppContext.getContext().getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The document of a path inside a granted folder, or null when no granted folder holds it.
     */
    static Uri documentUri(Context context, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        String documentId = documentIdOf(path);
        if (documentId == null) {
            return null;
        }
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        for (UriPermission permission : permissions) {
            if (!permission.isWritePermission()) {
                continue;
            }
            Uri tree = permission.getUri();
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            if (documentId.equals(treeId) || documentId.startsWith(treeId.endsWith(":") ? treeId : treeId + "/")) {
                return DocumentsContract.buildDocumentUriUsingTree(tree, documentId);
            }
        }
        return null;
    }

    /** "primary:Download/a.txt" for a file in the device's storage, "1234-ABCD:a.txt" on a card. */
    static String documentIdOf(String path) {
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.equals(primary) || path.startsWith(primary + "/")) {
            return "primary:" + stripSlash(path.substring(primary.length()));
        }
        if (path.startsWith("/storage/")) {
            String rest = path.substring("/storage/".length());
            int slash = rest.indexOf('/');
            String volume = slash < 0 ? rest : rest.substring(0, slash);
            if (!TextUtils.isEmpty(volume) && !"emulated".equals(volume) && !"self".equals(volume)) {
                return volume + ":" + (slash < 0 ? "" : stripSlash(rest.substring(slash)));
            }
        }
        return null;
    }

    private static String stripSlash(String relative) {
        return relative.startsWith("/") ? relative.substring(1) : relative;
    }

    /** Makes a document in the granted folder that holds the path's parent. */
    private static boolean create(Context context, String path, String mimeType) {
        File file = new File(path);
        Uri parent = documentUri(context, file.getParent());
        if (parent == null) {
            return false;
        }
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), parent, mimeType, file.getName()) != null;
        } catch (FileNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean createDirectory(Context context, String path) {
        return create(context, path, DocumentsContract.Document.MIME_TYPE_DIR);
    }

    public static boolean createFile(Context context, String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return create(context, path, type != null ? type : "application/octet-stream");
    }

    public static boolean delete(Context context, String path) {
        Uri document = documentUri(context, path);
        if (document == null) {
            return false;
        }
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), document);
        } catch (FileNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether a file can be made at the path: a probe file is created and deleted again.
     */
    public static boolean checkWritable(Context context, String path) {
        return createFile(context, path) && delete(context, path);
    }

    public static ParcelFileDescriptor openFileDescriptor(Context context, String path, String mode) throws FileNotFoundException {
        Uri document = documentUri(context, path);
        if (document == null) {
            throw new FileNotFoundException(path);
        }
        return context.getContentResolver().openFileDescriptor(document, mode);
    }

    /** Null when no granted folder holds the path. */
    public static OutputStream openOutputStream(Context context, String path, boolean append) throws FileNotFoundException {
        Uri document = documentUri(context, path);
        if (document == null) {
            return null;
        }
        return context.getContentResolver().openOutputStream(document, append ? "wa" : "w");
    }
}
