package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows named groups of downloads (a filter picks each group's downloads) and tells the group's
 * observers how far its running downloads have got; once the saved downloads are loaded it also
 * cleans up what is kept about downloads that are gone.
 */
public final class DownloadCleaner {
    private final DownloadManager3 manager;
    public final Map<String, DownloadFilter> filters = new HashMap<>();
    private final Map<String, List<DownloadProgressObserver>> observers = new HashMap<>();

    public DownloadCleaner(DownloadManager3 manager) {
        this.manager = manager;
        EventBus.register(this);
    }

    public final void addFilter(String key, DownloadFilter filter) {
        filters.put(key, filter);
        update(key);
    }

    public final void addObserver(DownloadProgressObserver observer, String key) {
        List<DownloadProgressObserver> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        list.add(observer);
        observer.onStart();
        update(key);
    }

    public final void removeObserver(DownloadProgressObserver observer, String key) {
        List<DownloadProgressObserver> list = observers.get(key);
        if (list != null) {
            list.remove(observer);
            if (list.isEmpty()) {
                observers.remove(key);
            }
        }
    }

    /** The saved flags of downloads that are no longer in the list are dropped. */
    public final void cleanUp() {
        manager.history.pruneStale(manager.downloads);
    }

    @Subscribe
    public final void onDownloadEvent(DownloadEvent event) {
        for (String key : new ArrayList<>(observers.keySet())) {
            update(key);
        }
    }

    /**
     * Adds up the running downloads of the group: the size of those whose size is known and the
     * bytes received of all of them. The group counts as paused when none of them runs.
     */
    private void update(String key) {
        List<DownloadProgressObserver> list = observers.get(key);
        DownloadFilter filter = filters.get(key);
        if (list == null || filter == null) {
            return;
        }
        long total = 0L;
        long done = 0L;
        boolean running = false;
        for (Download download : manager.downloads) {
            if (download.getState() != TaskState.IN_PROGRESS || !filter.accept(download)) {
                continue;
            }
            running = true;
            if (download.isSizeKnown()) {
                total += download.getTotalBytes();
            }
            done += download.getDownloadedBytes();
        }
        for (DownloadProgressObserver observer : new ArrayList<>(list)) {
            if (!observer.isPaused()) {
                observer.onProgress(total, done, !running);
            }
        }
    }
}
