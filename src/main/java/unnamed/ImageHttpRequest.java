/*
 * Downloads the image for one ImageLoadTask and writes the outcome back into that task's fields:
 * bytes, error kind, HTTP status, failure count and elapsed time. onError and onResponse both
 * report the task's key to ImageLoaderManager.onRequestFinished. ImageLoadTask.finish later reads
 * those fields to notify listeners.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;

final class ImageHttpRequest extends HttpRequest {
  private final ImageLoadTask loader;
  /**
   * Set in setSink. onResponse subtracts it from elapsedRealtime, so elapsedMillis measures from
   * the most recent setSink call.
   */
  private long startTimeMillis;

  ImageHttpRequest(ImageLoadTask task) {
    super(task.key.path, TaskConfig.DEFAULT);
    loader = task;
  }

  @Override protected final void setSink(HeaderEditor sink) {
    super.setSink(sink);
    // The proxy's own X- headers are only read by the proxy, so they are added only when it is used.
    if (sink.isUsingProxy()) {
      if ((loader.key.flags & 0x40) != 0) {
        sink.addHeader("X-Opera-Adblock-Disable", "1");
      }
      if ((loader.key.flags & 0x80) != 0) {
        sink.addHeader("X-Opera-Media-Quality", String.valueOf(ImageModeQuality.HIGH.value));
      }
      if (NetworkState2.getDiskCache(false) != null) {
        sink.addHeader("x-opera-client-nocache", "1");
      }
    }
    startTimeMillis = SystemClock.elapsedRealtime();
  }

  @Override protected final void onError(boolean retriable, String error) {
    // onError leaves loadError as it is, keeping whatever consumeRetry or onOtherStatus last
    // stored.
    loader.failureCount = loader.failureCount + 1;
    ImageLoaderManager.onRequestFinished(loader.key);
  }

  /**
   * Maps the transport error code (a ConnectionType) into loadError before deciding on a retry.
   */
  @Override protected final boolean consumeRetry(int err) {
    switch (err) {
      case ConnectionType.TIMEOUT: loader.loadError = ImageLoadError.TIMEOUT; break;
      case ConnectionType.NETWORK_ERROR: loader.loadError = ImageLoadError.CONNECT_FAILED; break;
      case ConnectionType.IO_ERROR: loader.loadError = ImageLoadError.COMMUNICATION_ERROR; break;
      default: loader.loadError = ImageLoadError.UNKNOWN; break;
    }
    return super.consumeRetry(err);
  }

  @Override protected final boolean onResponse(HttpResponse response) throws IOException {
    loader.imageBytes = response.getBody();
    if (loader.imageBytes == null) {
      loader.loadError = ImageLoadError.RESPONSE_EMPTY;
      loader.failureCount++;
    } else {
      // A body resets any error left by an earlier attempt back to UNKNOWN and records the
      // download time.
      loader.loadError = ImageLoadError.UNKNOWN;
      loader.elapsedMillis = SystemClock.elapsedRealtime() - startTimeMillis;
    }
    ImageLoaderManager.onRequestFinished(loader.key);
    return true;
  }

  /**
   * When flag 0x400 is set, or the last error was CONNECT_FAILED or TIMEOUT, this returns true
   * only for NO_COMPRESSION; otherwise the base class decides. For example, after a timeout a
   * compressed mode yields false.
   */
  @Override protected final boolean onConnected(CompressionMode2 mode, boolean count) {
    return (loader.key.flags & 0x400) != 0
      || (loader.loadError == ImageLoadError.CONNECT_FAILED || loader.loadError == ImageLoadError.TIMEOUT)
      ? mode == CompressionMode2.NO_COMPRESSION
      : super.onConnected(mode, count);
  }

  /**
   * The stored status reaches listeners only through RESPONSE_ERROR, which ImageLoadTask.finish
   * checks before passing responseCode.
   */
  @Override protected final boolean onOtherStatus(HttpResponse response) throws IOException {
    loader.loadError = ImageLoadError.RESPONSE_ERROR;
    loader.responseCode = response.getStatusCode();
    return super.onOtherStatus(response);
  }
}
