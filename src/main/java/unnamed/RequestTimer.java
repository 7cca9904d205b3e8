/*
 * Measures request time from markStarted to markFinished, keyed by the request object, and posts a
 * SearchTimingEvent only for the first request that finishes.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

public final class RequestTimer {
   private boolean reported;
   private final HashMap<Object, TimerStart> startTimes = new HashMap<>();

   public RequestTimer() {
   }

   public final void markStarted(Object request) {
      this.startTimes.put(request, new TimerStart());
   }

   final void markFinished(Object request) {
      // Unknown or already finished keys are ignored. The entry is removed even after the one
      // report has been sent.
      TimerStart start = this.startTimes.remove(request);
      if(start != null && !this.reported) {
         this.reported = true;
         EventBus.post(new SearchTimingEvent(SystemClock.elapsedRealtime() - start.startedAt));
      }

   }
}
