/*
 * Links one queued request to a handler-driven transfer and reports the outcome back to the
 * scheduler. attach registers this handler as the request's pool and starts the transfer.
 * Completion, an error or a cancel through accept clears that link and calls finishRequest to free
 * the slot. An error with a retry left instead puts the request back at the front of the waiting
 * queue.
 */
package unnamed;

class BaseRequestHandler implements ConnectionListener, Consumer2 {
  final TurboScheduler scheduler;
  protected final QueuedRequest request;
  protected TransferCallback transfer;
  protected boolean finished;
  BaseRequestHandler(TurboScheduler scheduler, QueuedRequest request) {
    this.scheduler = scheduler;
    this.request = request;
  }
  @Override
  public void onError(int errorCode) {
    this.request.httpRequest.pool = null;
    // Only removeActive runs here, because enqueue drains the queue itself.
    if (this.request.httpRequest.consumeRetry(errorCode)) {
      this.scheduler.removeActive(this.request);
      this.scheduler.enqueue(true, this.request);
      return;
    }
    switch (errorCode) {
      case ConnectionType.TIMEOUT:
        this.request.httpRequest.onError(true, "Timeout");
        break;
      case ConnectionType.NETWORK_ERROR:
      case ConnectionType.IO_ERROR:
        this.request.httpRequest.onError(true, "Network problems");
        break;
    }
    this.scheduler.finishRequest(this.request);
  }
  @Override
  public void onComplete(boolean cacheable) {
    this.request.httpRequest.pool = null;
    this.scheduler.finishRequest(this.request);
  }
  final void attach(TransferCallback activeTask) {
    this.transfer = activeTask;
    this.request.httpRequest.pool = this;
    this.transfer.start();
  }
  @Override
  public final void accept(Object token) {
    ThreadUtils2.init();
    if (!this.finished && this.transfer != null) {
      this.finished = true;
      this.transfer.stop();
      this.request.httpRequest.pool = null;
      this.scheduler.finishRequest(this.request);
    }
  }
}
