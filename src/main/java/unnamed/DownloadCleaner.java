package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Follows named groups of downloads (a filter picks each group's downloads) and tells the group's
 * observers how far its running downloads have got; once the saved downloads are loaded it also
 * cleans up what is kept about downloads that are gone.
 */
public final class DownloadCleaner {
    private final DownloadManager manager;
    public final Map<String, DownloadFilter> filters = new HashMap<>();
    private final Map<String, List<DownloadProgressObserver>> observers = new HashMap<>();
    private final Map<String, List<DownloadSpeedListener>> speedListeners = new HashMap<>();

    public DownloadCleaner(DownloadManager manager) {
        this.manager = manager;
        // The downloads screen follows the speed of every download.
        filters.put("default_predicate", new AllDownloadsFilter());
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

    /** Follows the overall speed of the group's running downloads. */
    public final void addObserver(DownloadSpeedListener listener, String key) {
        List<DownloadSpeedListener> list = speedListeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            speedListeners.put(key, list);
        }
        list.add(listener);
        update(key);
    }

    public final void removeObserver(DownloadSpeedListener listener, String key) {
        List<DownloadSpeedListener> list = speedListeners.get(key);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                speedListeners.remove(key);
            }
        }
    }

    /** The saved flags of downloads that are no longer in the list are dropped. */
    public final void cleanUp() {
        manager.history.pruneStale(manager.downloads);
    }

    @Subscribe
    public final void onDownloadEvent(DownloadEvent event) {
        Set<String> keys = new HashSet<>(observers.keySet());
        keys.addAll(speedListeners.keySet());
        for (String key : keys) {
            update(key);
        }
    }

    /**
     * Adds up the running downloads of the group: the size of those whose size is known, and the
     * time left at their speed. The group counts as paused when none of them runs.
     */
    private void update(String key) {
        List<DownloadProgressObserver> list = observers.get(key);
        List<DownloadSpeedListener> speeds = speedListeners.get(key);
        DownloadFilter filter = filters.get(key);
        if ((list == null && speeds == null) || filter == null) {
            return;
        }
        long total = 0L;
        long speed = 0L;
        long remaining = 0L;
        boolean running = false;
        for (Download download : manager.downloads) {
            if (download.getState() != TaskState.IN_PROGRESS || !filter.accept(download)) {
                continue;
            }
            running = true;
            if (download.isSizeKnown()) {
                total += download.getTotalBytes();
            }
            speed += download.getBytesPerSecond();
            if (download.isSizeKnown()) {
                remaining += download.getRemainingBytes();
            }
        }
        // The time left in milliseconds at the present speed; 0 while nothing moves.
        long timeLeft = speed > 0L ? remaining * 1000L / speed : 0L;
        if (list != null) {
            for (DownloadProgressObserver observer : new ArrayList<>(list)) {
                if (!observer.isPaused()) {
                    observer.onProgress(total, timeLeft, !running);
                }
            }
        }
        if (speeds != null) {
            for (DownloadSpeedListener listener : new ArrayList<>(speeds)) {
                if (!listener.isActive()) {
                    continue;
                }
                if (running) {
                    listener.onSpeedChanged(speed, timeLeft, false);
                } else {
                    listener.onReset();
                }
            }
        }
    }
}
