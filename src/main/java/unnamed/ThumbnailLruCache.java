package unnamed;

import com.opera.android.notifications.FacebookThumbnailDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The downloaded Facebook profile thumbnails on disk, most recently used first; adding one past
 * the limit deletes the least recently used. Callers hold the downloader's cache lock.
 */
public final class ThumbnailLruCache {
    static final int MAX_FILES = 50;

    public final List<File> files = new ArrayList<>();

    public ThumbnailLruCache() {
        File[] existing = FacebookThumbnailDownloader.getCacheDir2().listFiles();
        if (existing != null) {
            Arrays.sort(existing, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            files.addAll(Arrays.asList(existing));
        }
        trim();
    }

    public void add(File file) {
        files.remove(file);
        files.add(0, file);
        trim();
    }

    private void trim() {
        while (files.size() > MAX_FILES) {
            files.remove(files.size() - 1).delete();
        }
    }
}
