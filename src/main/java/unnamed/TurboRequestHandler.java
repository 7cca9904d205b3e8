package unnamed;

final class TurboRequestHandler extends BaseRequestHandler {
  
  final TurboScheduler owner;

  TurboRequestHandler(TurboScheduler owner, QueuedRequest request) {
    super(owner, request);
    this.owner = owner;
  }

  @Override
  public final void onError(int size) {
    // Counted before the base class handles the error, so onComplete sees this error.
    request.activeCount++;
    super.onError(size);
  }

  @Override
  public final void onComplete(boolean success) {
    // Only a successful finish with both counters at zero and depth one calls the scheduler.
    if (success && request.activeCount == 0 && request.pendingCount == 0
        && request.depth == 1) {
      TurboScheduler.blockHttps(owner);
    }
    super.onComplete(success);
  }
}
