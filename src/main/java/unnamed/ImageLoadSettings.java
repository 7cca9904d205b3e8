package unnamed;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Decides download concurrency from the connection, and whether the network is idle from recent
 * tab use.
 */
final class ImageLoadSettings implements NetworkListener, Runnable {

  // Network concurrency.
  int tier;

  // How long a tab's network use keeps the network busy.
  private long retentionMs;

  // Tabs that have used the network, with the time of use.
  final WeakHashMap<Tab, Long> lastUsed = new WeakHashMap<Tab, Long>();

  // If true, tab network use still counts while paused.
  boolean pinned;

  // If true, always treat the network as idle.
  boolean forced;

  // True when no tab has used the network recently.
  boolean idle = true;

  // While paused and not pinned, the network counts as idle.
  private boolean paused;

  ImageLoadSettings() {
    EventBus.register(new CacheSettingsSubscriber((byte) 0));

    // Adjust concurrent downloads based on network connection.
    AppContext.getNetworkNotifier().addListener(this);
    applySettings(AppContext.getNetworkNotifier().getState());
  }

  void updateIdleState() {
    final boolean newIdle;
    if (paused && !pinned) {
      newIdle = true;
    } else if (forced) {
      newIdle = true;
    } else {
      // Example: with a retention of 15 s, a tab used 10 s ago has 5 s left, and a check is posted
      // for then.
      long cutoff = SystemClock.uptimeMillis() - retentionMs;
      long nextTimeout = Long.MAX_VALUE;
      Iterator<Map.Entry<Tab, Long>> entries = lastUsed.entrySet().iterator();
      while (entries.hasNext()) {
        Map.Entry<Tab, Long> entry = entries.next();
        long timeLeft = entry.getValue() - cutoff;
        if (timeLeft <= 0) {
          entries.remove();
        } else if (timeLeft < nextTimeout) {
          nextTimeout = timeLeft;
        }
      }

      if (nextTimeout < Long.MAX_VALUE) {
        // Only the one nearest expiry is kept posted.
        UiThreads.cancel(this);
        UiThreads.postDelayed(this, nextTimeout);
      }

      newIdle = lastUsed.isEmpty();
    }

    if (newIdle != idle) {
      idle = newIdle;
      // Draining is only useful when the network is idle and downloads are allowed.
      if (idle && tier > 0) {
        ImageLoaderManager.drainQueue();
      }
    }
  }

  @Override
  public void onNetworkChanged(NetworkState cs) {
    int prevTier = tier;
    applySettings(cs);
    if (tier > prevTier) {
      // Coming back from offline gives queued jobs a new set of retries.
      if (prevTier == 0) {
        // If the network was offline, reset the failure count.
        for (ImageKey key : ImageLoaderManager.queuedJobs) {
          ImageLoadTask job = ImageLoaderManager.jobs.get(key);
          if (job != null) {
            job.failureCount = 0;
          }
        }
      }
      // If the network has become available, resume image loading.
      if (idle) {
        ImageLoaderManager.drainQueue();
      }
    }
  }

  private void applySettings(NetworkState network) {
    final int t;
    final long r;
    if (!network.isConnected()) {
      // No connection: no concurrent downloads.
      t = 0;
      r = ImageLoaderManager.IDLE_TIMEOUT;
    } else {
      // Set the number of concurrent downloads and the retention time from the
      // connection subtype.
      switch (network.getSubtype()) {
        case ConnectionSubtype.FASTEST:
        case ConnectionSubtype.FAST:
          t = 4;
          r = ImageLoaderManager.IDLE_TIMEOUT;
          break;
        case ConnectionSubtype.MEDIUM:
          t = 3;
          r = ImageLoaderManager.IDLE_TIMEOUT;
          break;
        case ConnectionSubtype.SLOW:
          t = 2;
          r = TimeUnit.SECONDS.toMillis(30);
          break;
        case ConnectionSubtype.SLOWEST:
          t = 1;
          r = TimeUnit.SECONDS.toMillis(60);
          break;
        default:
          t = 3;
          r = ImageLoaderManager.IDLE_TIMEOUT;
          break;
      }
    }

    // A tier change does not drain the queue here; onNetworkChanged does that.
    if (t != tier || r != retentionMs) {
      tier = t;
      retentionMs = r;
    }
  }

  void setPaused(boolean paused) {
    if (this.paused != paused) {
      this.paused = paused;
      updateIdleState();
    }
  }

  public void run() {
    updateIdleState();
  }
}
