package unnamed;

final class QueuedRequest {
  public final HttpRequest request;
  public final String cacheKey;
  public int pendingCount;
  public int activeCount;
  public int depth;
  public long startTime;

  QueuedRequest(HttpRequest request) {
    this.request = request;
    // The cache key is derived once, from the request URL, when the request is queued.
    cacheKey = TurboScheduler.access$1800(request.url);
  }
}
