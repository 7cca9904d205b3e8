package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * An image loader that fetches bitmaps from the network and local files,
 * decodes them and then caches them in a {@link MemoryCache}.
 *
 * <p>If the bitmap is in cache the listener is notified immediately. Otherwise the request
 * is added to a job queue and processed in the background (by {@link ImageHttpRequest} or
 * {@link PendingDecode}).
 *
 * <p>Loading is asynchronous, use the {@link ImageLoadListener} callback to be notified when
 * the bitmap is ready. The returned {@link ImageRequestTag} can be used to cancel the request.
 */
public final class ImageLoaderManager {
  static boolean enabled;

  static final ListenerSet<Cancelable> listeners = new ListenerSet<Cancelable>();

  /** The number of images that are being downloaded. */
  static int activeLoads = 0;

  static boolean nextPosted;
  static final Object lock = new Object();

  /** Active jobs by key. */
  static final HashMap<ImageKey, ImageLoadTask> jobs = new HashMap<ImageKey, ImageLoadTask>();

  /** Network jobs waiting for the network to become idle. */
  static final ArrayList<ImageKey> mainThreadQueue = new ArrayList<ImageKey>();

  /** Jobs waiting for a download slot. */
  static final ArrayList<ImageKey> queuedJobs = new ArrayList<ImageKey>();

  private static Runnable flushMainQueue = new Runnable() {
    public void run() {
      while (!mainThreadQueue.isEmpty()) {
        executeTask(mainThreadQueue.remove(0));
      }
    }
  };

  private static final Comparator<ImageKey> priorityComparator = new Comparator<ImageKey>() {
    public int compare(ImageKey lhs, ImageKey rhs) {
      int l = lhs.transform == null ? lhs.priority : lhs.transform.getSize();
      int r = rhs.transform == null ? rhs.priority : rhs.transform.getSize();
      // Higher priority or size sorts first. Subtracting can overflow for extreme values.
      return r - l;
    }
  };

  private static final Runnable dispatchRunnable = new Runnable() {
    public void run() {
      nextPosted = false;
      drainQueue();
    }
  };

  /**
   * Default time that a tab's network use keeps the network busy. A constant (15 seconds), so that
   * reading it off the main thread (BitmapLoadTask) does not set the loader up there.
   */
  static final long IDLE_TIMEOUT = 15 * 1000L;

  static final ImageLoadSettings scheduler = new ImageLoadSettings();

  /**
   * Cancels the specified {@link ImageRequestTag}.
   *
   * <p>NB: Must be on the main thread.
   */
  public static void cancel(ImageRequestTag tag) {
    UiThreads.init();
    if (tag.loader != null) {
      ImageLoadTask job = tag.loader;

      // Remove the listener from the job.
      job.listeners.remove(tag.listener);

      // If there are no listeners remaining, then the request has been canceled.
      if (job.listeners.isEmpty()) {
        synchronized (jobs) {

          // Remove the job from pending jobs.
          if (mainThreadQueue.remove(job.key) || queuedJobs.remove(job.key)) {
            jobs.remove(job.key);
          }
        }
        notifyIfIdle();

        // Cancel the pending decode if it has no downloaded data and many decodes are running.
        if (job.request != null && job.imageBytes == null) {
          if (PendingDecode.getRunningCount() > 5) {
            job.request.cancel(false);
            job.request = null;
          }
        }
      }

      tag.loader = null;
    }
  }

  /**
   * Adds a {@link Cancelable} listener to be notified when no image loads remain.
   *
   * <p>NB: Must be on the main thread.
   */
  public static void addListener(Cancelable listener) {
    UiThreads.init();
    listeners.add(listener);
  }

  public static void setEnabled(boolean enabled) {
    ImageLoaderManager.enabled = enabled;
  }

  /**
   * Gives access to an {@link ImageRequestTag} for a bitmap load.
   *
   * <p>If the bitmap is in cache then the listener will be notified immediately and no
   * {@link ImageRequestTag} is returned. Otherwise a task will be created and added to the
   * queue. When the bitmap is ready, the listener will be notified.
   *
   * <p>NB: Must be called on the main thread.
   *
   * @param context the context with which to access the network or disk.
   * @param path the path of the bitmap to download or decode.
   * @param width the maximum width of the bitmap.
   * @param height the maximum height of the bitmap.
   * @param priority an integer so that bitmaps can be loaded in a certain order.
   * @param listener an {@link ImageLoadListener} to be registered for callbacks.
   */
  public static ImageRequestTag load(Context context, String path,
      int width, int height, int flags, int priority, ImageLoadListener listener) {
    return loadInternal(context, path, width, height, flags, priority, null, listener);
  }

  private static ImageRequestTag loadInternal(Context context, String path,
      int width, int height, int flags, int priority,
      SizeSource transform, ImageLoadListener listener) {
    ImageKey key = new ImageKey(path, width, height, flags);
    BitmapEntry entry = (BitmapEntry) MemoryCache.getInstance().get(key);
    if (entry != null) {
      listener.onImageLoaded(entry.bitmap, true, -1L);
    } else {
      key.priority = priority;
      key.transform = transform;
      ImageLoadTask job = getOrCreateJob(context.getApplicationContext(), key, listener);
      if (job != null) {
        return new ImageRequestTag(job, listener, (byte) 0);
      }
    }
    return null;
  }

  private static ImageLoadTask getOrCreateJob(Context context, ImageKey key,
      ImageLoadListener listener) {
    // Ensure that this method can only be invoked on the main thread.
    UiThreads.init();

    // Ensure that pending tasks are run if the network is idle.
    if (scheduler.idle) {
      flushMainQueue.run();
    }

    synchronized (jobs) {
      ImageLoadTask job = jobs.get(key);
      if (job != null) {
        // We already have a job for this bitmap load, just add another listener.
        job.addListener(listener);

        // Merge the priority or size source of the new request into the existing one.
        ImageKey prev = job.key;
        if (key.transform != null) {
          if (prev.transform != null) {
            // Both sources are kept, so the merged job sorts by the larger of the two.
            prev.transform = new MaxSizeSource(key.transform, prev.transform);
          } else {
            prev.transform = new MaxSizeSource(key.transform, new FixedSizeSource(prev.priority));
          }
        } else if (prev.transform != null) {
          prev.transform = new MaxSizeSource(new FixedSizeSource(key.priority), prev.transform);
        } else {
          // Raise priority.
          prev.priority = Math.max(key.priority, prev.priority);
        }

        // A job waiting for the network to go idle is resubmitted, so it may now run at once.
        if (mainThreadQueue.remove(job.key)) {
          submit(job.key);
        }
      } else {
        job = new ImageLoadTask(context, key);
        job.addListener(listener);

        jobs.put(key, job);

        submit(key);
      }

      return job;
    }
  }

  /**
   * Gives access to an {@link ImageRequestTag} for a bitmap load with the specified size.
   *
   * <p>If the bitmap is in cache then the listener will be notified immediately and no
   * {@link ImageRequestTag} is returned. Otherwise a task will be created and added to the
   * queue. When the bitmap is ready, the listener will be notified.
   *
   * <p>NB: Must be called on the main thread.
   *
   * @param context the context with which to access the network or disk.
   * @param path the path of the bitmap to download or decode.
   * @param width the maximum width of the bitmap.
   * @param height the maximum height of the bitmap.
   * @param listener an {@link ImageLoadListener} to be registered for callbacks.
   */
  public static ImageRequestTag load(Context context, String path,
      int width, int height, int flags, ImageLoadListener listener) {
    return load(context, path, width, height, flags, 0, listener);
  }

  /**
   * Gives access to an {@link ImageRequestTag} for a bitmap load with the specified size.
   *
   * <p>If the bitmap is in cache then the listener will be notified immediately and no
   * {@link ImageRequestTag} is returned. Otherwise a task will be created and added to the
   * queue. When the bitmap is ready, the listener will be notified.
   *
   * @param context the context with which to access the network or disk.
   * @param path the path of the bitmap to download or decode.
   * @param width the maximum width of the bitmap.
   * @param height the maximum height of the bitmap.
   * @param size a {@link SizeSource} that supplies the load priority.
   * @param listener an {@link ImageLoadListener} to be registered for callbacks.
   */
  public static ImageRequestTag load(Context context, String path,
      int width, int height, int flags, SizeSource size, ImageLoadListener listener) {
    return loadInternal(context, path, width, height, flags, 0, size, listener);
  }

  /** Removes a {@link Cancelable} registered through {@link #addListener}. */
  public static void removeListener(Cancelable listener) {
    UiThreads.init();
    listeners.remove(listener);
  }

  /** Used to assert that the image loading is idle. */
  public static boolean isIdle() {
    UiThreads.init();
    return jobs.isEmpty();
  }

  /** Describes the current loading state for debugging. */
  public static String describeState() {
    if (!UiThreads.isMainThread()) {
      return "";
    }

    return String.format("Tasks %d Download active: %d/%d queued: %d %s %s",
        jobs.size(),
        activeLoads, scheduler.tier, queuedJobs.size(),
        scheduler.idle ? "allowed" : "pageload",
        nextPosted ? "nextposted" : "");
  }

  public static boolean canLoadPath(String path) {
    return UrlUtils.startsWithScheme(path);
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isImage(String path) {
    String mime = FileUtils2.getMimeType(path);
    return mime.startsWith("image/");
  }

  public static boolean isJpeg(String path) {
    String mime = FileUtils2.getMimeType(path);
    return mime.startsWith("image/jpeg");
  }

  public static boolean isVideo(String path) {
    String mime = FileUtils2.getMimeType(path);
    return mime.startsWith("video/");
  }

  public static boolean isApk(String path) {
    return path.toLowerCase(Locale.US).endsWith(".apk");
  }

  public static boolean isLoadable(String path) {
    return isImage(path) || isApk(path) || isVideo(path);
  }

  /** Shrinks the bitmap to 4x4 pixels; keeps the original when memory runs out. */
  static Bitmap scaleDown(Bitmap bitmap) {
    if (bitmap != null) {
      Matrix matrix = new Matrix();
      // Scales to 4x4. A zero width or height would give infinite scale factors.
      matrix.setScale(4.0F / bitmap.getWidth(), 4.0F / bitmap.getHeight());
      try {
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
            matrix, false);
      } catch (OutOfMemoryError e) {
      }
    }
    return bitmap;
  }

  /** Rotates or mirrors the bitmap for the given EXIF orientation. */
  static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
    Matrix matrix = new Matrix();
    switch (orientation) {
      // The values 2 to 8 are the EXIF orientation codes. Any other value returns the bitmap
      // unchanged.
      case 2:
        matrix.setScale(-1.0F, 1.0F);
        break;
      case 3:
        matrix.setRotate(180.0F);
        break;
      case 4:
        matrix.setRotate(180.0F);
        matrix.postScale(-1.0F, 1.0F);
        break;
      case 5:
        matrix.setRotate(90.0F);
        matrix.postScale(-1.0F, 1.0F);
        break;
      case 6:
        matrix.setRotate(90.0F);
        break;
      case 7:
        matrix.setRotate(-90.0F);
        matrix.postScale(-1.0F, 1.0F);
        break;
      case 8:
        matrix.setRotate(-90.0F);
        break;
      default:
        return bitmap;
    }
    try {
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
          matrix, false);
    } catch (OutOfMemoryError e) {
    }
    return bitmap;
  }

  private static void executeTask(ImageKey key) {
    ImageLoadTask job = jobs.get(key);
    if (job == null) {
      return;
    }
    UiThreads.init();
    // Each job is decoded at most once; a later submit while a request exists does nothing.
    if (job.request == null) {
      job.request = new PendingDecode(job);
      if (!AsyncTaskHelper.executeOnExecutorSafely(
          AppContext.getExecutor(), job.request, new Void[0])) {
        // If the executor refuses the task, the job fails right away instead of staying in the
        // jobs map.
        job.loadError = ImageLoadError.REJECTED_EXECUTION;
        job.finish();
      }
    }
  }

  /**
   * URL paths wait for the network to go idle; local paths decode at once.
   */
  private static void submit(ImageKey key) {
    if (UrlUtils.startsWithScheme(key.path)) {
      if (scheduler.idle) {
        executeTask(key);
      } else {
        mainThreadQueue.add(key);
        Collections.sort(mainThreadQueue, priorityComparator);
      }
    } else {
      executeTask(key);
    }
  }

  static void enqueue(ImageKey key) {
    queuedJobs.add(key);
    if (!nextPosted) {
      nextPosted = true;
      // Queued jobs are batched into a single posted drain.
      UiThreads.post(dispatchRunnable);
    }
  }

  /** When the last active image load request is finished, notify listeners to prune. */
  static void notifyIfIdle() {
    UiThreads.init();
    if (jobs.isEmpty()) {
      // We have stopped all pending image requests, notify listeners so that they can prune idle
      // requests.
      for (Cancelable listener : listeners) {
        listener.cancel();
      }
    }
  }

  public static void init() {
    // No-op.
  }

  static void onRequestFinished(ImageKey key) {
    // Every finished download frees a slot, whatever the outcome.
    --activeLoads;
    ImageLoadTask job;
    synchronized (jobs) {
      job = jobs.get(key);
      if (job != null) {
        // The download produced data, so submit it for decoding.
        if (job.imageBytes != null) {
          submit(key);
          job = null;
        } else {
          // Check to see if we need to retry the request.
          if (job.failureCount < 2) {
            enqueue(key);
            job = null;
          }
        }
      }
    }
    if (job != null) {
      // Calls finish outside the jobs lock.
      job.finish();
    }
    drainQueue();
  }

  static void drainQueue() {
    Collections.sort(queuedJobs, priorityComparator);
    for (;;) {
      // A tier of 0 (offline) blocks every download.
      if (activeLoads >= scheduler.tier) {
        break;
      }
      int next = 0;
      // While the network is busy, only keys with flag 0x800 can start, taken in priority order.
      if (!scheduler.idle) {
        while (next < queuedJobs.size()) {
          ImageKey key = queuedJobs.get(next);
          if ((key.flags & 0x800) != 0) {
            // Flag 0x800 lets a load start while the network is busy.
            break;
          }
          ++next;
        }
      }
      if (next >= queuedJobs.size()) {
        break;
      }
      ImageKey key = queuedJobs.remove(next);

      ImageLoadTask job;
      synchronized (jobs) {
        job = jobs.get(key);
      }
      if (job != null) {
        ++activeLoads;
        // The fetch goes to the app's HTTP request queue, which reports back to the request.
        AppContext.getRequestQueue().add(new ImageHttpRequest(job));
      }
    }
  }
}
