/*
 * Wraps a storage-framework document (DocumentFile) as a ResourceUri; metadata, streams and
 * deletion go to the delegate or to the content resolver on its URI. A child that does not exist
 * yet gets a document URI built under its parent's tree, and createFile makes the document in that
 * parent. Name, MIME type, parent and path are worked out lazily and cached in fields. When the
 * delegate lacks this data, they fall back to parsing the document id. Equality and hashing use
 * the URI only.
 */
package unnamed;

import android.support.v4.provider.DocumentFile;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(19)
public final class ExternalStorageFile extends ResourceUri {
  /**
   * For a child built by name, this points at a document URI that may not exist until createFile
   * runs.
   */
  private final DocumentFile delegate;
  private final Uri uri;
  /**
   * Set by the child constructor, or found lazily by getParentDocument.
   */
  private ExternalStorageFile parent;
  /**
   * Shared by resolvePath, getDisplayPath and toString. Once getDisplayPath stores a resolved file
   * path, resolvePath returns that value too.
   */
  private String cachedPath;
  private String mimeType;
  private String displayName;

  ExternalStorageFile(Uri uri) {
    // A URI whose path segments include "tree" is opened as a tree document, so it can be walked
    // and listed; any other URI is opened as a single document.
    this((uri.getPathSegments() != null && uri.getPathSegments().contains("tree")) ? openTreeFile(null, uri) : DocumentFile.fromSingleUri(AppContext.getContext(), uri));
  }

  ExternalStorageFile(ExternalStorageFile parent, String name) {
    // The child id appends the name to the parent's tree document id, adding "/" unless the id
    // ends at its first colon. With "a.txt", "primary:" gives "primary:a.txt" and
    // "primary:Download" gives "primary:Download/a.txt".
    this(openTreeFile(parent.delegate, DocumentsContract.buildDocumentUriUsingTree(parent.delegate.getUri(), DocumentsContract.getTreeDocumentId(parent.delegate.getUri()).indexOf(':') + 1 == DocumentsContract.getTreeDocumentId(parent.delegate.getUri()).length() ? DocumentsContract.getTreeDocumentId(parent.delegate.getUri()) + name : DocumentsContract.getTreeDocumentId(parent.delegate.getUri()) + "/" + name)));
    this.parent = parent;
    this.displayName = name;
    // The type is guessed from the name because the document may not exist yet to be asked.
    mimeType = guessMimeType(name);
  }

  private ExternalStorageFile(DocumentFile delegate) {
    this.delegate = delegate;
    uri = delegate.getUri();
  }

  public static ExternalStorageFile wrap(DocumentFile delegate) {
    return new ExternalStorageFile(delegate);
  }

  // The tree document implementation is not public, so it is created by reflection.
  private static DocumentFile openTreeFile(DocumentFile parent, Uri uri) {
    Context context = AppContext.getContext();
    return (DocumentFile)Reflect.newInstance("android.support.v4.provider.TreeDocumentFile", new Class[]{DocumentFile.class, Context.class, Uri.class}, parent, context, uri);
  }

  private static String guessMimeType(String fileName) {
    return StringUtils.emptyToDefault(FileUtils2.getMimeTypeFromName(fileName), "application/octet-stream");
  }

  /**
   * Tries the cached parent, then the delegate's parent, then (on Lollipop and later) derives one
   * from the document id. "primary:Download/a.txt" gives "primary:Download", and "primary:Music"
   * gives the root "primary:".
   */
  private ExternalStorageFile getParentDocument() {
    if (parent == null && delegate.getParentFile() != null) {
      parent = ExternalStorageFile.wrap(delegate.getParentFile());
    }
    if (parent == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      String documentId = DocumentsContract.getDocumentId(uri);
      Uri parentUri = null;
      if (documentId != null) {
        int lastSlash = documentId.lastIndexOf('/');
        int lastColon = documentId.lastIndexOf(':');
        if (lastSlash >= 0) {
          String parentDocId = documentId.substring(0, lastSlash);
          Uri treeUri = DocumentsContract.buildTreeDocumentUri(uri.getAuthority(), parentDocId);
          parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, parentDocId);
        } else if (lastColon >= 0) {
          String rootDocId = documentId.substring(0, lastColon + 1);
          Uri treeUri = DocumentsContract.buildTreeDocumentUri(uri.getAuthority(), rootDocId);
          parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, rootDocId);
        }
      }
      // When the derived URI equals this one, no parent is set, which lets upward walks such as
      // resolvePath end.
      if (parentUri != null && !parentUri.equals(uri)) {
        parent = ExternalStorageFile.wrap(DocumentFile.fromTreeUri(AppContext.getContext(), parentUri));
      }
    }
    return parent;
  }

  /**
   * Joins names from the topmost parent down, for example "Download/a.txt", and caches the result
   * on the first call.
   */
  private String resolvePath() {
    if (cachedPath == null) {
      cachedPath = getName();
      ResourceUri current = getParentDocument();
      while (current != null) {
        cachedPath = current.getName() + "/" + cachedPath;
        current = current.getParentFile();
      }
    }
    return cachedPath;
  }

  @Override
  public final ResourceUri getChild(String name) {
    DocumentFile child = delegate.findFile(name);
    if (child == null) {
      return null;
    }
    return ExternalStorageFile.wrap(child);
  }

  @Override
  public final String getDisplayPath(Context context) {
    // A resolvable file path wins and overwrites the cache on every call; otherwise the joined
    // name chain is used.
    Uri resolved = DocumentUriResolver.resolveExternalUri(context, uri, false);
    if (resolved != null) {
      cachedPath = resolved.getPath();
    }
    if (cachedPath == null) {
      cachedPath = resolvePath();
    }
    return cachedPath;
  }

  @Override
  public final boolean canRead() {
    return delegate.canRead();
  }

  @Override
  protected final boolean hasSameParent(ResourceUri other) {
    ResourceUri otherParent = other.getParentFile();
    ExternalStorageFile parent = getParentDocument();
    if (parent != null) {
      return parent.equals(otherParent);
    }
    // Two documents that both lack a parent count as siblings.
    return otherParent == null;
  }

  @Override
  public final ParcelFileDescriptor openFileDescriptor2(String mode) throws FileNotFoundException {
    Context context = AppContext.getContext();
    ParcelFileDescriptor descriptor = null;
    try {
      // Runtime failures from the resolver are turned into FileNotFoundException, so callers
      // handle one checked type.
      descriptor = context.getContentResolver().openFileDescriptor(uri, mode);
    } catch (RuntimeException e) {
      throw new FileNotFoundException(e.getMessage());
    }
    return descriptor;
  }

  @Override
  public final boolean isDirectory() {
    // Every document reports false, so isValid checks the parent folder and mkdirs returns false
    // for these.
    return false;
  }

  @Override
  protected final boolean renameTo(ResourceUri dest) {
    // An existing destination is deleted first. Only the display name changes, which is why
    // canMoveTo calls this only for siblings.
    if (dest.exists()) {
      dest.delete();
    }
    return delegate.renameTo(dest.getName());
  }

  @Override
  public final long length() {
    return delegate.length();
  }

  @Override
  public final long lastModified() {
    return delegate.lastModified();
  }

  @Override
  public final boolean exists() {
    return delegate.exists();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    // Identity is the URI alone, matching hashCode.
    return uri.equals(((ExternalStorageFile)obj).uri);
  }

  @Override
  public final String getName() {
    // Falls back from the given name to the delegate's name, then to the last URI segment after
    // its last "/" or else after its first ":" ("primary:Music" gives "Music"), and finally to "".
    // It never returns null.
    if (displayName == null) {
      displayName = delegate.getName();
    }
    if (displayName == null) {
      List<String> segments = uri.getPathSegments();
      if (segments != null && segments.size() > 0) {
        String lastSegment = segments.get(segments.size() - 1);
        int index = lastSegment.lastIndexOf("/");
        if (index >= 0) {
          displayName = lastSegment.substring(index + 1);
        } else {
          index = lastSegment.indexOf(':');
          if (index >= 0) {
            displayName = lastSegment.substring(index + 1);
          }
        }
      }
    }
    if (displayName == null) {
      displayName = "";
    }
    return displayName;
  }

  @Override
  public final String getSimpleName() {
    return getName();
  }

  @Override
  public final boolean isFile() {
    return delegate.isFile();
  }

  @Override
  public final boolean isWritable() {
    return delegate.canWrite();
  }

  @Override
  public final int hashCode() {
    return uri.hashCode();
  }

  @Override
  public final ResourceUri createFile() {
    // An existing document is returned as it is. Otherwise the document is created in the parent
    // under this name, and null is returned when there is no parent, no name, or creation fails.
    // The result is a new wrapper, not this object.
    if (delegate.exists()) {
      return this;
    }
    ExternalStorageFile parent = getParentDocument();
    if (parent == null) {
      return null;
    }
    String name = getName();
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    // A stored or delegate type wins; emptyToDefault supplies the guess from the name otherwise.
    String mimeType = StringUtils.emptyToDefault(getMimeType(), guessMimeType(name));
    DocumentFile file = parent.delegate.createFile(mimeType, name);
    if (file == null) {
      return null;
    }
    ExternalStorageFile result = ExternalStorageFile.wrap(file);
    if (result != null) {
      equals(result);
    }
    return result;
  }

  @Override
  public final boolean isVirtual() {
    return false;
  }

  @Override
  public final List<ResourceUri> listFiles() {
    DocumentFile[] children = delegate.listFiles();
    List<ResourceUri> result;
    // With no children the result is the immutable empty list, so callers must not add to it.
    if (children.length == 0) {
      result = Collections.emptyList();
    } else {
      result = new ArrayList<>(children.length);
      for (DocumentFile child : children) {
        result.add(ExternalStorageFile.wrap(child));
      }
    }
    return result;
  }

  @Override
  public final boolean delete() {
    // A missing document reports false without asking the delegate to delete.
    if (!delegate.exists()) {
      return false;
    }
    return delegate.delete();
  }

  @Override
  public final String getMimeType() {
    // A null type from the delegate is not kept, so the delegate is asked again on the next call.
    if (mimeType == null) {
      mimeType = delegate.getType();
    }
    return mimeType;
  }

  @Override
  public final String getContentId() {
    return null;
  }

  @Override
  public final String getRawPath() {
    return uri.getPath();
  }

  @Override
  public final Uri getUri() {
    return uri;
  }

  @Override
  public final InputStream openInputStream2() throws FileNotFoundException {
    Context context = AppContext.getContext();
    InputStream inputStream = null;
    try {
      // A runtime failure or a null stream both end in FileNotFoundException carrying the name.
      inputStream = context.getContentResolver().openInputStream(uri);
    } catch (RuntimeException e) {
      
    }
    if (inputStream == null) {
      throw new FileNotFoundException(getName());
    }
    return inputStream;
  }

  @Override
  public final OutputStream openOutputStream2() throws IOException, FileWriteException {
    // Append mode is never requested here, so this check never throws.
    if ((0L != 0L && delegate.lastModified() != 0L ? 0 : 1) == 0) {
      throw new FileWriteException();
    }
    if (!delegate.exists()) {
      // A missing document is created first; the delegate's own URI is then opened in "w" mode.
      createFile();
    }
    Context context = AppContext.getContext();
    OutputStream stream = null;
    try {
      stream = context.getContentResolver().openOutputStream(delegate.getUri(), 0L != 0L ? "wa" : "w");
    } catch (RuntimeException e) {
      
    }
    if (stream == null) {
      throw new FileNotFoundException(delegate.getName());
    }
    return stream;
  }

  @Override
  public final ResourceUri getParentFile() {
    return getParentDocument();
  }

  @Override
  public final String toString() {
    return "DocumentOperaFile{path='" + resolvePath() + '\'' + '}';
  }
}
