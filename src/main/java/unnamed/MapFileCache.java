package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Cache for storing the OBML book data in the internal cache area.
 */
public class MapFileCache {
  /**
   * Stores the root directory for the obml cache, located in the application internal cache area.
   */
  private static File rootDir;

  /**
   * Stores all created file caches.
   */
  final static Set<MapFileCache> instances =
      Collections.newSetFromMap(new WeakHashMap<MapFileCache, Boolean>());

  private final static String TAG = MapFileCache.class.getSimpleName();

  /**
   * Stores a pointer to the view that uses this cache. Used internally to communicate with
   * the native library.
   */
  final PageView map;

  /**
   * The {@link File} the data of the loaded OBML book is written to.
   */
  final File file;

  /**
   * A previously cached .obml16 version of the data, deleted once the new data has been written.
   * {@code null} when none exists.
   */
  File cachedFile;

  /**
   * Writes the page data to the cache; can be cancelled or run while pending.
   */
  final DeferredCleanup cleanup = new DeferredCleanup(this);

  /**
   * Default instantiation.
   *
   * @param map {@link PageView} that is used in conjunction with this cache.
   */
  public MapFileCache(PageView map, int id) {
    // Every instance stays registered while reachable; runPendingCleanups goes through all of them.
    instances.add(this);
    this.map = map;
    file = getFileById(id);
    File cacheFile = getCacheFile(id);
    // An older .obml16 copy is remembered so it can be deleted once the new data has been written.
    cachedFile = !cacheFile.exists() ? null : cacheFile;
  }

  /**
   * Finds a cached version of a file based on the obml id. Will always return a file, even if none exists. In that
   * case the file will just not exist.
   *
   * @param id of the obml content.
   *
   * @return Cache {@link File} that a version of the content might be cached in.
   */
  public static File getCacheFile(int id) {
    // The file always lies in the cache root even when it does not exist; callers check exists().
    return new File(getCacheDir3(), String.valueOf(id) + ".obml16");
  }

  static native String a(String key);

  /** The URL of the page stored in the OBML file at the given path (read by the native library). */
  static String urlForPath(String path) {
    return a(path);
  }

  /**
   * Runs at once any cleanup that is still scheduled, cancelling its scheduled run first.
   */
  public static void runPendingCleanups() {
    for (MapFileCache cache : instances) {
      DeferredCleanup cleanup = cache.cleanup;
      if (cleanup.pending) {
        cleanup.cancelScheduled();
        cleanup.run();
      }
    }
  }

  /**
   * Open tab ids are captured now, and the listener removes files for other ids when the cache
   * closes.
   */
  static void scheduleRemoval(TabManager tabs) {
    ArrayList<Integer> opened = new ArrayList<>(tabs.getCount());
    for (Tab tab : tabs.getTabs()) {
      opened.add(tab.getId());
    }
    EventBus.register(new CacheEventListener(opened));
  }

  /**
   * Deletes every cached file whose id is not in the given list.
   */
  static void deleteUnlisted(List list) {
    // Both the plain and the .obml16 files of an id are deleted when the id is not listed.
    for (Map.Entry<Integer, File> entry : getCachedFiles().entrySet()) {
      if (!list.contains(entry.getKey())) {
        entry.getValue().delete();
      }
    }
  }

  private static File getCacheDir3() {
    // Created lazily on first use; mkdirs failing is not checked.
    if (rootDir == null) {
      Context context = AppContext.getContext();
      rootDir = new File(context.getCacheDir(), "obml");
      rootDir.mkdirs();
    }
    return rootDir;
  }

  /**
   * Deletes the data file of the given id, or its .obml16 version if the former does not exist.
   */
  static boolean deleteCachedFile(int id) {
    File cached = getFileById(id);
    // Only one of the two files is deleted per call.
    return cached.exists() ? cached.delete() : getCacheFile(id).delete();
  }

  static File getFileById(int id) {
    return new File(getCacheDir3(), String.valueOf(id));
  }

  static File clearCachedFile(MapFileCache cache) {
    cache.cachedFile = null;
    return null;
  }

  static Map<Integer, File> getCachedFiles() {
    Map<Integer, File> cached = new HashMap<>();
    File[] files = getCacheDir3().listFiles();
    if (files != null) {
      for (File file : files) {
        try {
          String name = file.getName();
          // The id is the name up to the first dot; names that are not numbers are skipped.
          int dot = name.indexOf('.');
          if (dot >= 0) {
            name = name.substring(0, dot);
          }
          int id = Integer.parseInt(name);
          cached.put(id, file);
        } catch (NumberFormatException e) {
        }
      }
    }
    return cached;
  }

}
