package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Robolectric's Linux.open reads its access from the new file's permission bits instead of the
 * flags, so it opens every file to write and makes a missing one, where a device fails a read of
 * it (a saved page's thumbnail, decoded from its archive's path, made an empty archive). A read
 * opens the file only to read here.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowReadOnlyLinux extends ShadowLinux {
    @Override
    @Implementation
    protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        if ((flags & OsConstants.O_ACCMODE) != OsConstants.O_RDONLY) {
            return super.open(path, flags, mode);
        }
        try {
            return new RandomAccessFile(path, "r").getFD();
        } catch (IOException e) {
            throw new ErrnoException("open", OsConstants.ENOENT);
        }
    }
}
