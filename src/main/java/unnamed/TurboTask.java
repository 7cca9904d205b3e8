/*
 * Base for handlers of connection-based requests, going either through the turbo proxy or direct.
 * attach starts the connection and registers the handler as the request's pool. The connection's
 * onStart or onFallback records the outcome from its own thread and posts message 2, so the
 * subclass's execute runs on the scheduler's handler thread, where retryOrFinish either re-queues
 * or releases the request. accept cancels a running connection once.
 */
package unnamed;

abstract class TurboTask implements DownloadCallback2, Consumer2 {
  final TurboScheduler scheduler;
  protected final QueuedRequest request;
  protected ConnectionState task;
  protected int fallbackMode;
  protected boolean retriable;
  protected boolean finished;
  TurboTask(TurboScheduler scheduler, QueuedRequest request) {
    this.scheduler = scheduler;
    this.request = request;
  }
  @Override
  public final void onStart() {
    // A fallbackMode of 0 marks success, so retryOrFinish finishes the request.
    this.fallbackMode = 0;
    this.scheduler.handler.sendMessage(this.scheduler.handler.obtainMessage(2, this));
  }
  @Override
  public final void onFallback(int errorCode, boolean isTemporary) {
    this.fallbackMode = errorCode;
    this.retriable = isTemporary;
    this.scheduler.handler.sendMessage(this.scheduler.handler.obtainMessage(2, this));
  }
  @Override
  public final void accept(Object token) {
    ThreadUtils2.init();
    if (!this.finished && this.task != null) {
      this.finished = true;
      this.task.cancel();
      this.request.httpRequest.pool = null;
      this.scheduler.finishRequest(this.request);
    }
  }
  final boolean attach(ConnectionState activeTask) {
    this.task = activeTask;
    this.request.httpRequest.pool = this;
    // When the connection does not start, the request is finished here and the caller skips the
    // executor.
    if (this.task.start()) {
      return true;
    }
    this.request.httpRequest.pool = null;
    this.scheduler.finishRequest(this.request);
    return false;
  }
  protected final void retryOrFinish() {
    this.request.httpRequest.pool = null;
    // A retry needs a nonzero fallback code and a retry left for it. The request then goes to the
    // front of the waiting queue and keeps its lastDispatchMs, so it waits a second before its
    // next dispatch.
    if (this.fallbackMode == 0 || !this.request.httpRequest.consumeRetry(this.fallbackMode)) {
      this.task.finish();
      this.scheduler.finishRequest(this.request);
      return;
    }
    this.scheduler.removeActive(this.request);
    this.scheduler.enqueue(true, this.request);
  }
  abstract void execute();
}
