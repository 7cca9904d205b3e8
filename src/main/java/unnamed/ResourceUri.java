/*
 * Common file handle over two backends: a java.io.File-backed subtype and storage-framework
 * documents (ExternalStorageFile). The static factories pick one by whether the URI is a document
 * URI. Moving is built on the abstract members: a move to the same display path is refused,
 * siblings are renamed, and anything else is copied before the source is deleted. Helpers such as
 * isValid and mkdirs combine the abstract queries.
 */
package unnamed;

import android.support.v4.provider.DocumentFile;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.opera.android.io.OperaFileContentProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class ResourceUri {
  /**
   * Document URIs become ExternalStorageFile; any other URI's path is treated as a file.
   */
  public static ResourceUri fromUri(Uri uri) {
    return DocumentFile.isDocumentUri(AppContext.getContext(), uri)
        ? new ExternalStorageFile(uri)
        : new OperaFile(new File(uri.getPath()));
  }

  public abstract ResourceUri getChild(String name);

  public abstract String getDisplayPath(Context context);

  public abstract boolean canRead();

  protected abstract boolean hasSameParent(ResourceUri other);

  public abstract ParcelFileDescriptor openFileDescriptor2(String mode) throws FileNotFoundException;

  public abstract boolean isDirectory();

  protected abstract boolean renameTo(ResourceUri dest);

  public abstract long length();

  /**
   * False when both display the same path. Siblings are renamed; if that fails or they are not
   * siblings, the file is copied and the source deleted. When the source cannot be deleted, this
   * returns false and leaves both files in place.
   */
  public final boolean canMoveTo(ResourceUri dest) {
    Context context = AppContext.getContext();
    if (getDisplayPath(context).equals(dest.getDisplayPath(context))) {
      return false;
    }
    if (hasSameParent(dest) && renameTo(dest)) {
      return true;
    }
    if (copyTo(dest) && delete()) {
      return true;
    }
    return false;
  }

  /**
   * Any IOException or FileWriteException gives false, possibly after a partial write to dest.
   * Both streams are closed either way.
   */
  private boolean copyTo(ResourceUri dest) {
    InputStream in = null;
    OutputStream out = null;
    try {
      in = openInputStream2();
      out = dest.openOutputStream2();
      IoUtils.copy(in, out);
      return true;
    } catch (IOException ignored) {
    } catch (FileWriteException ignored) {
    } finally {
      IoUtils.closeQuietly((Closeable) in);
      IoUtils.closeQuietly(out);
    }
    return false;
  }

  public abstract long lastModified();

  public abstract boolean exists();

  public abstract String getName();

  public abstract String getSimpleName();

  public abstract boolean isFile();

  public abstract boolean isWritable();

  public abstract ResourceUri createFile();

  public abstract boolean isVirtual();

  public abstract List<ResourceUri> listFiles();

  public abstract boolean delete();

  public abstract String getMimeType();

  public abstract String getContentId();

  public abstract String getRawPath();

  public abstract Uri getUri();

  public abstract InputStream openInputStream2() throws IOException;

  public abstract OutputStream openOutputStream2() throws IOException, FileWriteException;

  public abstract ResourceUri getParentFile();

  public static ResourceUri resolveChild(ResourceUri parent, String child) {
    ResourceUri result;
    if (parent instanceof OperaFile) {
      result = OperaFile.resolveChild((OperaFile)parent, child);
    } else {
      // Any parent that is not the File-backed type must be an ExternalStorageFile, or this cast
      // throws.
      ExternalStorageFile externalFile = (ExternalStorageFile)parent;
      result = new ExternalStorageFile(externalFile, child);
    }
    return result;
  }

  /**
   * Unlike fromUri, this opens any document URI with fromTreeUri, whatever its form.
   */
  public static ResourceUri fromPathOrUri(String path) {
    Uri uri = path.startsWith("/")
        ? Uri.fromFile(new File(path))
        : Uri.parse(path);
    Context context = AppContext.getContext();
    if (DocumentFile.isDocumentUri(context, uri)) {
      DocumentFile documentFile = DocumentFile.fromTreeUri(context, uri);
      return ExternalStorageFile.wrap(documentFile);
    }
    return new OperaFile(new File(uri.getPath()));
  }

  public static ResourceUri fromUriString(String uriString) {
    Uri uri;
    if (!uriString.startsWith("/")) {
      uri = Uri.parse(uriString);
    } else {
      uri = Uri.fromFile(new File(uriString));
    }
    return fromUri(uri);
  }

  /**
   * An existing location that can be read and written.
   */
  public boolean isAccessible() {
    return exists() && canRead() && isWritable();
  }

  /** A plain file of the device's file system rather than a storage document. */
  public boolean isLocal() {
    return this instanceof OperaFile;
  }

  /**
   * The place can hold files: it is a folder that exists, or the folder it would be created in
   * exists.
   */
  public boolean isValid() {
    // A file is judged by its parent folder; a null parent makes it invalid.
    ResourceUri folder = isDirectory() ? this : getParentFile();
    return folder != null && folder.exists() && folder.canRead();
  }

  /** A file system path for the place, as StatFs takes it. */
  public String resolvePath(Context context) {
    if (!isLocal()) {
      Uri file = DocumentUriResolver.resolveExternalUri(context, getUri(), false);
      if (file != null) {
        return file.getPath();
      }
    }
    return getRawPath();
  }

  /** Creates the folder and the folders above it that are missing. */
  public boolean mkdirs() {
    if (exists()) {
      return isDirectory();
    }
    // Only File-backed places create folders. A missing document gives false, and an existing one
    // gives its isDirectory, which is false for ExternalStorageFile.
    return isLocal() && new File(getRawPath()).mkdirs();
  }

  /** Drops what was read about the place before, so the next calls read it anew. */
  public void refresh() {
  }

  public final InputStream openInputStream() throws IOException {
    return openInputStream2();
  }

  public Uri toContentUri() {
    return OperaFileContentProvider.toOperaFileUri(getUri());
  }
}
