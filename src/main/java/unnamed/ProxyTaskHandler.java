/*
 * Settles a turbo task once. In fallback mode, a retriable failure counts against turbo and any
 * other failure deepens the request; success resets the failure count. It then retries or
 * finishes.
 */
package unnamed;

final class ProxyTaskHandler extends TurboTask {
  final TurboScheduler owner;

  ProxyTaskHandler(TurboScheduler owner, QueuedRequest request) {
    super(owner, request);
    this.owner = owner;
  }

  @Override
  public final void execute() {
    if (finished) {
      return;
    }
    if (fallbackMode != 0) {
      if (retriable) {
        TurboScheduler.countTurboFailure(owner);
      } else {
        request.depth++;
      }
    } else {
      TurboScheduler.resetFailures(owner);
    }
    retryOrFinish();
  }
}
