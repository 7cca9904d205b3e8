/*
 * Finishes a direct download without compression. A fallback raises noCompressionSize, which makes
 * that mode less likely in this request's next mode choice.
 */
package unnamed;

final class TurboDirectTask extends TurboTask {
  TurboDirectTask(TurboScheduler owner, QueuedRequest request) {
    super(owner, request);
  }
  @Override
  public final void execute() {
    if (!this.finished) {
      if (this.fallbackMode != 0) {
        this.request.noCompressionSize++;
      }
      retryOrFinish();
    }
  }
}
