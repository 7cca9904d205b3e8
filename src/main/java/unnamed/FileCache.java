/*
 * Singleton that looks up cached files by URL and settles work that was queued until the disk
 * cache's availability was known. When notifyTask runs, it checks for a disk cache once. It hands
 * that answer to each queued boolean consumer and then drops the list. It then settles each
 * pending download: failure when there is no cache, the cached file when one exists, otherwise the
 * request goes on the shared HTTP queue.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileCache {
	/**
	 * Shared request options passed to every CacheRequest.
	 */
	static final RequestOptions LIMITER = RequestOptions.create(1, 20);
	private static final String TAG = FileCache.class.getSimpleName();
	private static final FileCache INSTANCE = new FileCache();
	public final Runnable notifyTask = new Runnable() {
        public final void run() {
            int isAvailable;
            if(DiskCacheProvider.get(true) != null) {
            	isAvailable = 1;
            }
            else {
            	isAvailable = 0;
            }
            // Consumers hear the answer once; nulling the list makes later runs skip them.
            if(FileCache.this.callbacks != null) {
                for (ValueConsumer<Boolean> callback : FileCache.this.callbacks) {
                    callback.accept(isAvailable != 0);
                }
                FileCache.this.callbacks = null;
            }
            if(FileCache.this.pendingDownloads != null) {
                for(CacheRequest request : FileCache.this.pendingDownloads) {
                    // isAvailable is computed before the loop, so every pending request in this
                    // run gets the same answer.
                    if(isAvailable == 0) {
                        request.callback.onFailure();
                    }
                    else {
                        File target = getCachedFile(request.url);
                        if(target != null) {
                            request.callback.onSuccess(target);
                        }
                        else {
                            AppContext.getHttpQueue().setRequest(request);
                        }
                    }
                }
            }
        }
    };
	List<CacheRequest> pendingDownloads;
	public List<ValueConsumer<Boolean>> callbacks;

	private FileCache() {
	}

    /**
     * Returns null when there is no disk cache, when the URL's key has no entry, or when the
     * lookup throws IOException.
     */
    public static File getCachedFile(String url) {
        File file;
        DiskCache diskCache = DiskCacheProvider.get(true);
        if (diskCache != null) {
            try {
                String key = DiskCacheProvider.toKey(url);
                CacheSnapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    // The entry's single value lives in the cache directory as "<key>.0"; the
                    // snapshot is only needed to know that a clean copy exists.
                    snapshot.close();
                    file = new File(diskCache.directory, key + ".0");
                } else {
                    file = null;
                }
            } catch(IOException ignored) {
                file = null;
            }
        } else {
            file = null;
        }

        return file;
    }

    public static FileCache getInstance() {
        return INSTANCE;
    }
}
