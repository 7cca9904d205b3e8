/*
 * Wraps a java.io.File as a ResourceUri and performs file operations on it directly. When direct
 * access fails, it falls back to StorageAccess, which works on paths inside folders the user has
 * granted. Writability checks create or probe temporary files named .tmp-N in a directory, and
 * nextTempName picks a free or deletable name. The static openWritable returns a StorageAccess
 * descriptor only for an absolute, non-directory path outside the app data directory that is not
 * directly writable. Equality and hash code follow the wrapped File.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperaFile extends ResourceUri
{

    /**
     * StorageAccess is asked for mode "w" when noTruncate is set and "wt" otherwise.
     */
    @ClassRetention
    public static ParcelFileDescriptor openWritable(String path, boolean noTruncate)
    {
        // A relative path always gives null.
        if (path.startsWith("/"))
        {
            ApplicationInfo applicationInfo = AppContext.get().getApplicationInfo();
            // Files inside the app's own data directory never need the storage access framework
            if (applicationInfo.dataDir == null || !path.startsWith(applicationInfo.dataDir))
            {
                File file = new File(path);
                // A directory path gives null.
                if (!file.isDirectory())
                {
                    File dir = file.getParentFile();
                    // Returns null when there is no parent, when both the file and its directory
                    // are directly writable, when StorageAccess is unavailable, or when a probe
                    // name in the directory cannot be written through it.
                    if (dir == null || ((file.canWrite() && canWriteInDir(dir)) || !StorageAccess.isAvailable() || !canWriteTemp(dir, nextTempName
                            (dir))))
                        return null;
                    try {
                        return StorageAccess.openFileDescriptor(AppContext.get(), path, noTruncate ? "w" : "wt");
                    } catch (FileNotFoundException e) {
                        // No granted folder holds the path.
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public final File file;

    OperaFile(File file)
    {
        this.file = file;
    }

    public static OperaFile wrap(File file)
    {
        return new OperaFile(file);
    }

    /**
     * Builds the child path without checking that it exists.
     */
    public static OperaFile resolveChild(OperaFile parent, String filename)
    {
        return new OperaFile(parent.file, filename);
    }

    private OperaFile(File parent, String file)
    {
        this(new File(parent, file));
    }

    public final OperaFile parentDir()
    {
        File parent = file.getParentFile();
        // Null for a root or for a relative path with a single name.
        return parent == null ? null : wrap(parent);
    }

    public final String getDisplayName()
    {
        return file.getName();
    }

    public final ResourceUri createDirectory(String name)
    {
        File file = new File(this.file, name);
        // mkdir returns false for a directory that already exists, so that case also falls through
        // to StorageAccess.
        if (file.mkdir())
            return wrap(file);
        if (StorageAccess.isAvailable() && StorageAccess.createDirectory(AppContext.get(), file.getPath()))
            return wrap(file);
        return null;
    }

    public final boolean mkdirs()
    {
        return file.mkdirs();
    }

    @Override
    public final List<ResourceUri> listFiles()
    {
        // listFiles gives null for a non-directory or on an I/O error; both cases become an empty
        // list.
        File[] files = file.listFiles();
        if (files == null || files.length == 0)
        {
            return Collections.emptyList();
        }
        List<ResourceUri> list = new ArrayList<>(files.length);
        for (File child : files)
        {
            list.add(wrap(child));
        }
        return list;
    }

    @Override
    public final Uri getUri()
    {
        return Uri.fromFile(file);
    }

    @Override
    public final boolean canRead()
    {
        return file.canRead();
    }

    @Override
    public final InputStream openInputStream2() throws FileNotFoundException
    {
        return new FileInputStream(file);
    }

    private static boolean canCreateFile(File dir, String name)
    {
        boolean res;
        try
        {
            File file = new File(dir, name);
            // createNewFile returns false if the name already exists, so an existing file makes
            // the probe fail. A created file is deleted again.
            res = file.createNewFile() && file.exists();
            if (res)
            {
                file.delete();
            }
        }
        catch (IOException e)
        {
            res = false;
        }
        return res;
    }

    static String nextTempName(File dir)
    {
        File[] kids = dir.listFiles();
        // Tries .tmp-0, .tmp-1 and so on, returning the first name that is absent from the listing
        // or whose file could be deleted. For example, if .tmp-0 exists and cannot be deleted and
        // .tmp-1 is absent, the result is .tmp-1. The listing is taken once, so files created
        // during the scan are not seen.
        for (int i = 0; i < Integer.MAX_VALUE; i++)
        {
            String name = ".tmp-" + i;
            File kid = findFileNamed(kids, name);
            if (kid == null || kid.delete()) return name;
        }
        return ".tmp-2147483647";
    }

    private static boolean canWriteInDir(File dir)
    {
        // Below KitKat the directory's write flag decides alone. From KitKat on, a probe file must
        // also be created and deleted.
        return dir.canWrite() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || canCreateFile(dir, nextTempName(dir)));
    }

    private static boolean canWriteTemp(File dir, String name)
    {
        // Asks StorageAccess whether the probe path inside dir can be written.
        return StorageAccess.checkWritable(AppContext.get(), new File(dir, name).getPath());
    }

    @Override
    public final boolean isWritable()
    {
        // A non-directory uses only its own write flag, with no StorageAccess fallback.
        if (!file.isDirectory())
            return file.canWrite();
        if (canWriteInDir(file)) return true;
        if (StorageAccess.isAvailable()) return canWriteTemp(file, nextTempName(file));
        return false;
    }

    private static File findFileNamed(File[] list, String name)
    {
        // A null listing, as from listFiles on failure, matches nothing.
        if (list == null) return null;
        for (File f : list)
        {
            String fname = f.getName();
            if (fname.equals(name))
            {
                return f;
            }
        }
        return null;
    }

    private static boolean createFileIfAbsent(File file)
    {
        try
        {
            // False both when the file already exists and on an I/O error.
            return file.createNewFile();
        }
        catch (IOException ignored)
        {
            return false;
        }
    }

    @Override
    public final OutputStream openOutputStream2() throws IOException, FileWriteException
    {
        boolean append = 0L != 0L;
        try
        {
            // The direct stream is tried first. On an IOException, the original exception is
            // rethrown unless StorageAccess is available.
            return openOutputStream();
        }
        catch (IOException e)
        {
            if (!StorageAccess.isAvailable())
                throw e;
            boolean truncate = 0L == 0L || file.length() == 0L;
            if (!truncate)
                throw new FileWriteException();
            String path = file.getPath();
            OutputStream stream = StorageAccess.openOutputStream(AppContext.get(), path, append);
            // A null stream from StorageAccess becomes a FileNotFoundException that carries the
            // path.
            if (stream == null)
                throw new FileNotFoundException(path);
            return stream;
        }
    }

    private FileOutputStream openOutputStream() throws IOException, FileWriteException
    {
        FileOutputStream outputStream = null;
        boolean append = 0L != 0L;
        try
        {
            outputStream = new FileOutputStream(file, append);
            if (append)
            {
                FileChannel channel = outputStream.getChannel();
                if (0L > channel.size()) throw new FileWriteException();
                channel.position(0L);
            }
            return outputStream;
        }
        catch (Throwable e)
        {
            // A partly opened stream is closed before rethrowing, so a failure does not leave a
            // descriptor open.
            IoUtils.closeQuietly(outputStream);
            throw e;
        }
    }

    @Override
    public final long lastModified()
    {
        return file.lastModified();
    }

    @Override
    public final boolean exists()
    {
        return file.exists();
    }

    @Override
    public final boolean isDirectory()
    {
        return file.isDirectory();
    }

    @Override
    public final String getMimeType()
    {
        String extension = getExtension();
        // A missing extension or one unknown to the platform map yields application/octet-stream.
        // For example, report.PDF is looked up as pdf.
        if (TextUtils.isEmpty(extension)) return "application/octet-stream";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(type)) return "application/octet-stream";
        return type;
    }

    public final String getExtension()
    {
        String ext = "";
        String name = file.getName();
        // Uses the last dot, so archive.tar.gz gives gz and .hidden gives hidden. A name ending in
        // a dot, or one with no dot, gives an empty string.
        int delim = name.lastIndexOf('.');
        if (delim >= 0)
        {
            ext = name.substring(delim + 1).toLowerCase();
        }
        return ext;
    }

    public final boolean isHidden()
    {
        return file.isHidden();
    }

    @Override
    public final ResourceUri createFile()
    {
        File file = this.file;
        // An existing file counts as success. Otherwise direct creation is tried, then
        // StorageAccess. On success this same object is returned.
        boolean result = file.exists() || createFileIfAbsent(file);
        if (!result && StorageAccess.isAvailable())
        {
            result = StorageAccess.createFile(AppContext.get(), file.getPath());
        }
        return result ? this : null;
    }

    @Override
    public final boolean delete()
    {
        File file = this.file;
        // A missing file returns false without trying StorageAccess.
        if (!file.exists())
            return false;
        return file.delete() || (StorageAccess.isAvailable() && StorageAccess.delete(AppContext.get(), file.getPath()));
    }

    @Override
    public final String getRawPath()
    {
        return file.getAbsolutePath();
    }

    @Override
    public final ResourceUri getParentFile()
    {
        return parentDir();
    }

    @Override
    public final long length()
    {
        return file.length();
    }

    @Override
    protected final boolean hasSameParent(ResourceUri another)
    {
        // Only the type is checked, so any OperaFile is accepted whatever its directory.
        return another instanceof OperaFile;
    }

    @Override
    protected final boolean renameTo(ResourceUri another)
    {
        // The cast throws ClassCastException for any ResourceUri that is not an OperaFile.
        return file.renameTo(((OperaFile) another).file);
    }

    public final boolean mkdir()
    {
        // Uses the same fallback order as createDirectory, but returns a flag instead of a
        // wrapper.
        if (file.mkdir()) return true;
        if (!StorageAccess.isAvailable()) return false;
        return StorageAccess.createDirectory(AppContext.get(), file.getPath());
    }

    @Override
    public final String getName()
    {
        return file.getName();
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor2(String mode) throws FileNotFoundException
    {
        return ParcelFileDescriptor.open(file, FileUtils2.parseMode(mode));
    }

    @Override
    public final String getDisplayPath(Context context)
    {
        return file.getPath();
    }

    public final Uri getShareUri()
    {
        // From Lollipop on, the share URI comes from toContentUri; earlier versions expose a file
        // URI.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? toContentUri() : Uri.fromFile(file);
    }

    @Override
    public final ResourceUri getChild(String name)
    {
        return resolveChild(this, name);
    }

    @Override
    public final String getSimpleName()
    {
        return file.getName();
    }

    @Override
    public final boolean isFile()
    {
        return file.isFile();
    }

    @Override
    public final boolean isVirtual()
    {
        return false;
    }

    @Override
    public final String getContentId()
    {
        return null;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Requires an exact class match, so an instance of a subclass never equals an OperaFile.
        if (o == null || getClass() != o.getClass())
            return false;

        OperaFile that = (OperaFile) o;

        return file.equals(that.file);
    }

    @Override
    public int hashCode()
    {
        return file.hashCode();
    }

    @Override
    public String toString()
    {
        // Shows the path as it was given, not made absolute.
        return "RawOperaFile{" +
                "mPath=" + file.getPath() +
                '}';
    }
}
