package unnamed;

/**
 * A request waiting in or handled by the TurboScheduler, with its host (key) and its counters.
 */
final class QueuedRequest {
  public final HttpRequest httpRequest;
  /** The host of the request URL, which the scheduler limits connections by. */
  public final String key;
  public int pendingCount;
  public int activeCount;
  public int depth;
  /** When the request was last handed to a transfer (uptime ms), 0 before that. */
  public long lastDispatchMs;
  /** Per-mode size counters that chooseCompression compares; they start at 0. */
  public int turboSize;
  public int obmlSize;
  public int noCompressionSize;

  QueuedRequest(HttpRequest request) {
    this.httpRequest = request;
    // The key is derived once, from the request URL, when the request is queued.
    this.key = TurboScheduler.hostOf(request.url);
  }
}
