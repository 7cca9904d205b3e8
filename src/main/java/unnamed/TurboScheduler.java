/*
 * Queues HTTP requests on the main thread and runs up to 8 at once, choosing for each one a mode
 * among turbo (through a local HTTP proxy), OBML and no compression. Requests reach waitingQueue
 * through setRequest or enqueue. drainQueue picks them under per-key limits and a one-second gap
 * between dispatches of the same request. dispatch hands each request to a handler whose
 * completion calls finishRequest, which frees the slot and drains again. Requests queued during a
 * drain wait in deferredQueue until it ends. Turbo failures are stored in preferences, and
 * repeated failures make later launches skip turbo for a growing number of starts.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class TurboScheduler implements RequestHandle2 {
  /**
   * How long start-up waits for the proxy port before turbo is disabled.
   */
  static final long turboTimeoutMs;
  /**
   * Minimum gap between two dispatches of the same queued request.
   */
  private static final long retryDelayMs;
  private final String userAgent;
  private final Executor executor;
  private final ListenerSet<RequestDispatchListener> listeners;
  final ArrayList<QueuedRequest> waitingQueue;
  private final ArrayList<QueuedRequest> activeQueue;
  /**
   * Requests enqueued while drainQueue is running. The first deferredCount entries were front
   * inserts and are merged ahead of waitingQueue.
   */
  private final ArrayList<QueuedRequest> deferredQueue;
  /**
   * Request keys found over their limit during the current drain pass; the set is cleared at the
   * start of each pass.
   */
  private final HashSet<String> blockedHosts;
  /**
   * waitingQueue indices, in ascending order, of requests postponed to the second phase of a pass
   * because their key already has 2 to 5 active requests.
   */
  private final int[] skipIndexes;
  Runnable timeoutTask;
  final Handler handler;
  Proxy turboProxy;
  /**
   * At launch this holds the skip threshold derived from the stored fails; afterwards
   * onTurboFailure counts failures in it and resetFailures clears it.
   */
  int failureCount;
  private boolean dispatching;
  boolean turboDisabled;
  private boolean turboEnabled;
  boolean obspAllowed;
  /**
   * True while a delayed message 1 is pending, so only one wake-up is queued at a time.
   */
  boolean delayScheduled;
  boolean httpsBlocked;
  private int deferredCount;
  private TurboTaskFactory requestFactory;
  private final Consumer2<HttpRequest> cancelListener;
  static {
    retryDelayMs = TimeUnit.SECONDS.toMillis(1);
    turboTimeoutMs = TimeUnit.SECONDS.toMillis(30);
  }
  public TurboScheduler() {
    this.failureCount = 0;
    this.userAgent = AppConstants.userAgent;
    this.handler = new SchedulerHandler(this, Looper.getMainLooper());
    this.waitingQueue = new ArrayList();
    this.deferredQueue = new ArrayList();
    this.activeQueue = new ArrayList();
    this.blockedHosts = new HashSet();
    this.skipIndexes = new int[8];
    this.executor = Executors.newCachedThreadPool(AppContext.newThreadFactory("Http"));
    this.requestFactory = new TurboTaskFactoryImpl();
    this.listeners = new ListenerSet();
    this.cancelListener = new RequestRemover(this);
    ThreadUtils2.init();
    int versionCode = DeviceInfo.getOwnVersionCode(AppContext.getContext());
    SharedPreferences preferences = AppContext.getPreferences(PrefName.HTTP);
    // A new app version clears the stored fail count. Otherwise the failures stored by earlier
    // launches decide whether this launch skips turbo.
    if (preferences.getInt("version", 0) != versionCode) {
      preferences.edit().putInt("version", versionCode).remove("fails").apply();
    } else {
      int fails = preferences.getInt("fails", 0);
      int skips = preferences.getInt("skips", 0);
      if (fails >= 4) {
        // Example: fails 6 gives 2^(6-4) = 4, so the launches that find skips 0 to 3 skip turbo
        // and count up, and the one that finds 4 clears skips and tries turbo again. Fails below 4
        // leave the threshold at 0, so no launch is skipped. Because fails stops at 8, at most 16
        // launches in a row are skipped.
        failureCount = (int) Math.pow(2.0d, (double) (fails - 4));
      }
      if (skips < failureCount) {
        preferences.edit().putInt("skips", skips + 1).apply();
        this.turboDisabled = true;
        this.handler.post(new DisableTurboRunnable(this));
      } else {
        preferences.edit().remove("skips").apply();
      }
    }
    // The numbers 16 and 18 are the start-up phases the tasks wait for.
    TaskScheduler.schedule(new EnableTurboRunnable(this), 16);
    // When this launch skips turbo, the proxy start-up check is not scheduled.
    if (!this.turboDisabled) {
      TaskScheduler.schedule(new StartupRunnable(this), 18);
    }
  }
  /**
   * Returns the mode to use, or 0 when the best mode is not available yet, so the request keeps
   * waiting. The first pick prefers turbo when compression is on, then no compression, then turbo,
   * then OBML or NONE. That pick is compared with one alternative, and the mode whose per-request
   * counter is lower wins. Example: turbo is picked with turboSize 2 while OBML is allowed with
   * obmlSize 0, so OBML is used.
   */
  private int chooseCompression(QueuedRequest request) {
    boolean enableTurbo = false;
    if (!this.turboDisabled) {
      // Once httpsBlocked is set, https URLs are not offered turbo.
      if (!(this.httpsBlocked && request.httpRequest.url.startsWith("https://"))) {
        enableTurbo = request.httpRequest.onConnected(CompressionMode2.TURBO, this.httpsBlocked);
      }
    }
    int chosenMode;
    int chosenSize = 0;
    // Without turbo or uncompressed loading there is no alternative to compare against
    boolean compare = true;
    if (enableTurbo && TurboManager.isCompressionEnabled()) {
      chosenMode = CompressionMode.TURBO;
      chosenSize = request.turboSize;
    } else if (request.httpRequest.onConnected(CompressionMode2.NO_COMPRESSION, this.httpsBlocked)) {
      chosenMode = CompressionMode.NO_COMPRESSION;
      chosenSize = request.noCompressionSize;
    } else if (enableTurbo) {
      chosenMode = CompressionMode.TURBO;
      chosenSize = request.turboSize;
    } else {
      chosenMode = request.httpRequest.onConnected(CompressionMode2.OBML, this.httpsBlocked) ? CompressionMode.OBML : CompressionMode.NONE;
      compare = false;
    }
    if (compare) {
      int otherMode;
      int otherSize;
      if (request.httpRequest.onConnected(CompressionMode2.OBML, this.httpsBlocked)) {
        otherMode = CompressionMode.OBML;
        otherSize = request.obmlSize;
      } else if (chosenMode == CompressionMode.TURBO) {
        if (request.httpRequest.onConnected(CompressionMode2.NO_COMPRESSION, this.httpsBlocked)) {
          otherMode = CompressionMode.NO_COMPRESSION;
          otherSize = request.noCompressionSize;
        } else {
          otherMode = CompressionMode.NONE;
          // MAX_VALUE means the turbo pick can never be replaced by NONE.
          otherSize = Integer.MAX_VALUE;
        }
      } else if (enableTurbo) {
        otherMode = CompressionMode.TURBO;
        otherSize = request.turboSize;
      } else {
        // Comparing the pick with itself keeps it.
        otherMode = chosenMode;
        otherSize = chosenSize;
      }
      // Switch to the alternative mode when its count is lower
      if (chosenSize > otherSize) {
        chosenMode = otherMode;
      }
    }
    // OBML waits for obspAllowed and turbo waits for a proxy port. A 0 here is retried on a later
    // drain, such as the ones that EnableTurboRunnable and setProxyPort start.
    switch (chosenMode) {
      case CompressionMode.OBML:
        return this.obspAllowed ? chosenMode : 0;
      case CompressionMode.TURBO:
        return this.turboEnabled ? chosenMode : 0;
      default:
        return chosenMode;
    }
  }
  /**
   * Stamps the dispatch time used for the one-second gap, counts the request as active and reports
   * its priority to listeners before starting it. The handlers' attach sets the request's pool
   * again, so a cancel reaches the handler instead of the waiting queue.
   */
  private void dispatch(QueuedRequest request, int mode) {
    request.httpRequest.pool = null;
    request.lastDispatchMs = SystemClock.uptimeMillis();
    this.activeQueue.add(request);
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      ((RequestDispatchListener) it.next()).onProgress(request.httpRequest.priority);
    }
    switch (mode) {
      case CompressionMode.OBML: {
        TurboRequestHandler transferHandler = new TurboRequestHandler(this, request);
        transferHandler.attach(this.requestFactory.createTransfer(this.handler, request.httpRequest, this.userAgent, transferHandler));
        break;
      }
      case CompressionMode.NONE:
        // NONE fails the request at once. The nested drain inside finishRequest returns
        // immediately because dispatching is still set.
        request.httpRequest.onError(false, "No available compression mode allowed");
        finishRequest(request);
        break;
      case CompressionMode.TURBO: {
        ProxyTaskHandler taskHandler = new ProxyTaskHandler(this, request);
        ConnectionState task = this.requestFactory.createConnection(mode, request.httpRequest, this.turboProxy, this.userAgent, taskHandler);
        // attach returns false when the connection did not start; the request is then already
        // finished, and nothing runs on the executor.
        if (taskHandler.attach(task)) {
          this.executor.execute(task);
        }
        break;
      }
      case CompressionMode.NO_COMPRESSION: {
        TurboDirectTask taskHandler = new TurboDirectTask(this, request);
        // The factory ignores the proxy for this mode and builds a direct HttpDownload.
        ConnectionState task = this.requestFactory.createConnection(mode, request.httpRequest, this.turboProxy, this.userAgent, taskHandler);
        if (taskHandler.attach(task)) {
          this.executor.execute(task);
        }
        break;
      }
      default:
        break;
    }
  }
  /**
   * The pool becomes cancelListener, so a cancel while the request waits removes its entry from
   * waitingQueue. During a drain each front insert goes to the head of deferredQueue and is
   * counted in deferredCount, so the latest front insert ends up first.
   */
  void enqueue(boolean atFront, QueuedRequest request) {
    request.httpRequest.pool = this.cancelListener;
    if (this.dispatching) {
      if (atFront) {
        this.deferredQueue.add(0, request);
        this.deferredCount++;
      } else {
        this.deferredQueue.add(request);
      }
    } else if (atFront) {
      this.waitingQueue.add(0, request);
      drainQueue();
    } else {
      this.waitingQueue.add(request);
      drainQueue();
    }
  }
  /** The proxy reported its port before the start-up timeout: the timeout is gone. */
  static void clearTimeoutTask(TurboScheduler scheduler) {
    scheduler.timeoutTask = null;
  }

  /** The proxy reported it is off: a pending start-up timeout is dropped. */
  static void cancelTimeout(TurboScheduler scheduler) {
    if (scheduler.timeoutTask != null) {
      scheduler.handler.removeCallbacks(scheduler.timeoutTask);
      scheduler.timeoutTask = null;
    }
  }

  /**
   * A request that the proxy could not load (it went one level down) loaded without compression
   * problems: secure pages no longer go through the proxy.
   */
  static void blockHttps(TurboScheduler scheduler) {
    scheduler.httpsBlocked = true;
  }

  /** The proxy failed a request in a way worth retrying: one more turbo failure. */
  static void countTurboFailure(TurboScheduler scheduler) {
    scheduler.onTurboFailure();
  }

  /** The proxy loaded a request: the failures counted so far are forgotten. */
  static void resetFailures(TurboScheduler scheduler) {
    if (scheduler.failureCount != 0) {
      scheduler.failureCount = 0;
      AppContext.getPreferences(PrefName.HTTP).edit().remove("fails").apply();
    }
  }

  static String hostOf(String url) {
    return UrlUtils.getHost(url);
  }
  /**
   * Frees the slot without draining; callers that re-enqueue rely on enqueue to drain.
   */
  final void removeActive(QueuedRequest request) {
    this.activeQueue.remove(request);
  }
  void finishRequest(QueuedRequest request) {
    removeActive(request);
    drainQueue();
  }
  final void disableTurbo() {
    // The body runs only once. The drain lets requests that were waiting for turbo pick another
    // mode.
    if (!this.turboDisabled) {
      this.turboDisabled = true;
      EventBus.post(new TurboDisableTask());
      drainQueue();
    }
  }
  // After repeated turbo failures the persisted fail count grows and turbo is switched off
  void onTurboFailure() {
    if (!this.turboDisabled) {
      this.failureCount++;
      // The threshold is 2. The second failure in this session disables turbo, or the first one
      // when failureCount was seeded at launch, which happens when 4 or more fails are stored. The
      // stored count stops at 8.
      if (this.failureCount >= 2) {
        SharedPreferences preferences = AppContext.getPreferences(PrefName.HTTP);
        int fails = preferences.getInt("fails", 0);
        if (fails < 8) {
          SharedPreferences.Editor editor = preferences.edit();
          fails++;
          editor.putInt("fails", fails).apply();
        }
        disableTurbo();
      }
    }
  }
  @Override
  public final OnOffState getResult() {
    ThreadUtils2.init();
    return this.turboDisabled ? OnOffState.ZERO : OnOffState.ONE;
  }
  final void setProxyPort(int port) {
    // createUnresolved keeps the loopback address from being looked up. Only the first call
    // enables turbo and drains; later calls just replace the proxy.
    this.turboProxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", port));
    if (!this.turboEnabled) {
      this.turboEnabled = true;
      drainQueue();
    }
  }
  @Override
  public final void setProgressListener(RequestDispatchListener listener) {
    this.listeners.add(listener);
    // Replays each active request's priority so that a newly added listener sees the requests
    // already running.
    Iterator it = this.activeQueue.iterator();
    while (it.hasNext()) {
      listener.onProgress(((QueuedRequest) it.next()).httpRequest.priority);
    }
  }
  @Override
  public final void setRequest(HttpRequest request) {
    ThreadUtils2.init();
    enqueue(false, new QueuedRequest(request));
  }
  @Override
  public final String getKey() {
    // Off the main thread the queues are not read, and an empty string is returned.
    if (!ThreadUtils2.isMainThread()) {
      return "";
    }
    StringBuilder key = new StringBuilder();
    // Example: 2 active and 5 waiting requests, with a proxy port known, turbo not disabled and
    // obsp allowed, give "Active 2 Waiting 5 Pending 0 Turbo Obsp" followed by each active key.
    // BadTurbo means a proxy port arrived but turbo is disabled.
    key.append(String.format("Active %d Waiting %d Pending %d %s %s", this.activeQueue.size(), this.waitingQueue.size(), this.deferredQueue.size(), this.turboEnabled ? this.turboDisabled ? "BadTurbo" : "Turbo" : "", this.obspAllowed ? "Obsp" : ""));
    Iterator it = this.activeQueue.iterator();
    while (it.hasNext()) {
      key.append(' ').append(((QueuedRequest) it.next()).key);
    }
    return key.toString();
  }
  @Override
  public final void setCompletionListener(RequestDispatchListener listener) {
    this.listeners.remove(listener);
  }
  // Starts waiting requests while slots are free, limiting parallel requests per key
  final void drainQueue() {
    // Each outer round is one pass. It repeats only when requests were deferred during the pass,
    // and a nested call made while dispatching is set returns at once.
    while (!this.dispatching) {
      int remainingSlots = 8 - this.activeQueue.size();
      if (remainingSlots <= 0) {
        return;
      }
      long now = SystemClock.uptimeMillis();
      this.blockedHosts.clear();
      this.dispatching = true;
      int skipCount = 0;
      long minRetryDelay = 0;
      int i = 0;
      while (i < this.waitingQueue.size()) {
        QueuedRequest waiting = this.waitingQueue.get(i);
        long remaining;
        // A lastDispatchMs that is not positive means the request was never dispatched; otherwise
        // it waits retryDelayMs after its last dispatch. Example: dispatched at 10000 ms with now
        // at 10400 leaves 600 ms remaining, which becomes a wake-up candidate.
        if (waiting.lastDispatchMs <= 0 || (remaining = (waiting.lastDispatchMs + retryDelayMs) - now) <= 0) {
          if (!this.blockedHosts.contains(waiting.key)) {
            int feature = chooseCompression(waiting);
            if (feature != 0) {
              int activeCount = 0;
              for (int j = 0; j < this.activeQueue.size(); j++) {
                if (this.activeQueue.get(j).key.equals(waiting.key)) {
                  activeCount++;
                }
              }
              // Per key, 6 or more active requests block the key for the rest of the pass, 2 to 5
              // postpone the request to the second phase, and fewer than 2 let it dispatch now.
              if (activeCount >= 6) {
                this.blockedHosts.add(waiting.key);
              } else if (activeCount >= 2) {
                if (skipCount < this.skipIndexes.length) {
                  skipIndexes[skipCount] = i;
                  skipCount++;
                }
                // skipIndexes holds 8 entries and remainingSlots is at most 8, so this condition
                // is true every time, and each such key sends at most one request to the second
                // phase per pass.
                if (this.skipIndexes.length >= remainingSlots) {
                  this.blockedHosts.add(waiting.key);
                }
              } else {
                this.waitingQueue.remove(i);
                // Stepping back keeps the loop on the entry that moved into slot i.
                i--;
                dispatch(waiting, feature);
                remainingSlots--;
                if (remainingSlots <= 0) {
                  break;
                }
              }
            }
          }
        } else if (!this.delayScheduled) {
          // Keeps the shortest wait seen, unless a wake-up is already pending.
          minRetryDelay = minRetryDelay == 0 ? remaining : Math.min(minRetryDelay, remaining);
        }
        i++;
      }
      if (remainingSlots > 0) {
        i = 0;
        int removed = 0;
        while (i < skipCount) {
          // The recorded indices ascend and phase one removes only entries after them, so
          // subtracting the entries removed in this phase finds each one. Example: with indices 2
          // and 5, once index 2 is taken the second is read at 4.
          QueuedRequest waiting2 = this.waitingQueue.get(skipIndexes[i] - removed);
          int feature2 = chooseCompression(waiting2);
          if (feature2 != 0) {
            this.waitingQueue.remove(skipIndexes[i] - removed);
            removed++;
            dispatch(waiting2, feature2);
            remainingSlots--;
            if (remainingSlots <= 0) {
              break;
            }
          }
          i++;
        }
        // The wake-up is set only while slots remain; with no slot free, the next finishRequest
        // drains again.
        if (remainingSlots > 0 && minRetryDelay > 0) {
          this.delayScheduled = true;
          this.handler.sendEmptyMessageDelayed(1, minRetryDelay);
        }
      }
      this.dispatching = false;
      if (this.deferredQueue.isEmpty()) {
        return;
      }
      if (this.deferredCount > 0) {
        // Front inserts go back to the head in their deferred order and the rest go to the tail,
        // then the loop runs another pass.
        this.waitingQueue.addAll(0, this.deferredQueue.subList(0, this.deferredCount));
      }
      if (this.deferredCount < this.deferredQueue.size()) {
        this.waitingQueue.addAll(this.deferredQueue.subList(this.deferredCount, this.deferredQueue.size()));
      }
      this.deferredCount = 0;
      this.deferredQueue.clear();
    }
  }
}
