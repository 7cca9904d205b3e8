/*
 * Cancel hook installed as a waiting request's pool: it removes the first waitingQueue entry that
 * wraps that exact HttpRequest, and does nothing when none is found.
 */
package unnamed;

import java.util.Iterator;

final class RequestRemover implements Consumer2<HttpRequest> {
  final TurboScheduler outer;
  RequestRemover(TurboScheduler outer) {
    this.outer = outer;
  }
  @Override
  public final void accept(HttpRequest request) {
    ThreadUtils2.init();
    Iterator<QueuedRequest> it = this.outer.waitingQueue.iterator();
    while (it.hasNext()) {
      if (it.next().httpRequest == request) {
        it.remove();
        return;
      }
    }
  }
}
