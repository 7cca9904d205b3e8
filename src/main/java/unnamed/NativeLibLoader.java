package unnamed;

import android.content.Context;

import com.opera.android.utilities.ProcessInfoProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileLock;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

/**
 * Loads the app's native libraries, extracting them from the APK when needed.
 */
public final class NativeLibLoader {

    /**
     * Default false.
     */
    public final AtomicBoolean unpackedFlag = new AtomicBoolean();

    public File installedLibDir;

    public File extractedLibDir;

    public boolean failOnLoadError;

    /**
     * Created eagerly, so getInstance() never returns null.
     */
    private static NativeLibLoader instance = new NativeLibLoader();

    public static NativeLibLoader getInstance() {
        return instance;
    }

    /**
     * Stores current application version into shared preferences.
     */
    public static void storeUnpackedVersion(
            Context context
    ) {
        // Stored so a later start can tell whether the library was unpacked for this version.
        int version = DeviceInfo.getOwnVersionCode(context);
        AppContext.getPrefs(PrefName.LIBRARY_MANAGER).edit().putInt("mainlib.unpacked.version", version).apply();
    }

    /**
     * Loads the named native library. If no installed copy can be loaded, the
     * browser process extracts it from the APK's lib/armeabi folder under an
     * exclusive file lock, and the extracted file is loaded.
     */
    public
    static void
    loadLibrary(
            String name
    ) {
        final NativeLibLoader thiz = instance;

        // the installed library file
        final File targetLibFile = new File(thiz.installedLibDir, System.mapLibraryName(name));

        // the extracted library file
        final File oldTargetFile = new File(thiz.extractedLibDir, System.mapLibraryName(name));

        // prefer the installed library if there is one
        if (targetLibFile.exists()) {
            try {
                System.load(targetLibFile.getAbsolutePath());
                // Once the installed copy loads, the browser process deletes the extracted copy.
                if (ProcessInfoProvider.isBrowserProcess()) {
                    oldTargetFile.delete();
                }
                return;
            } catch (UnsatisfiedLinkError e) {
                // With failOnLoadError set, the link error propagates instead of falling back to
                // extraction.
                if (thiz.failOnLoadError) {
                    // rethrow instead of unpacking the library
                    throw e;
                }
            }
        }

        System.currentTimeMillis();

        FileOutputStream fileOutputStream = null;
        FileLock fileLock = null;
        ZipFile zipFile = null;
        InputStream inputStream = null;
        try {
            // All processes open in append mode so opening never truncates the file. Other
            // processes only wait on the lock until the browser process finishes writing.
            boolean append = true;
            fileOutputStream = new FileOutputStream(oldTargetFile, append);
            // Blocks until no other process holds the lock, which serializes extraction with
            // loading.
            fileLock = fileOutputStream.getChannel().lock();
            if (ProcessInfoProvider.isBrowserProcess()) {
                zipFile = new ZipFile(AppContext.getContext().getApplicationInfo().sourceDir);
                inputStream = zipFile.getInputStream(zipFile.getEntry("lib/armeabi/" + oldTargetFile.getName()));
                // Truncate only while holding the lock.
                fileOutputStream.getChannel().truncate(0);
                IoUtils.copy(inputStream, fileOutputStream);
                // Flushes to disk before the lock is released, so other processes never load a
                // half-written file.
                fileOutputStream.getFD().sync();
                // Owner-only permissions.
                oldTargetFile.setReadable(true, true);
                oldTargetFile.setWritable(true, true);
                oldTargetFile.setExecutable(true, true);
            }
        } catch (FileNotFoundException e) {
            // Ignore and still try to load the library.
        } catch (IOException ignored) {
            // Ignore and still try to load the library.
        } finally {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(zipFile);
            IoUtils.closeQuietly(fileOutputStream);
        }

        // Reached even after an extraction failure, so a missing or broken file surfaces here as
        // UnsatisfiedLinkError.
        System.load(oldTargetFile.getAbsolutePath());
    }

    public static boolean isBundled() {
        return true;
    }

    public static String getMiniLibName(
    ) {
        return "libmini.so";
    }

    public static String getOmLibName(
    ) {
        return "libom.so";
    }

    public static String getCompressedAssetPath() {
        return "lib/armeabi/libmini.so.lzma";
    }

    public final File getMiniLibFile() {
        final String libMini = getMiniLibName();
        return new File(extractedLibDir, libMini);
    }

    public
    NativeLibLoader() {
    }
}
