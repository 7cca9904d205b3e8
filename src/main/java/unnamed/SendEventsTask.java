/*
 * Saves the whole event queue to storage and then decides whether another save is needed.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendEventsTask extends AsyncTask {
   final EventReporter reporter;
   /**
    * The reporter's pendingCount when this save was started.
    */
   private final int countAtStart;
   private final JSONObject payload;

   SendEventsTask(EventReporter reporter, int countAtStart) {
      this.reporter = reporter;
      this.countAtStart = countAtStart;
      // The payload is built in the constructor, on the thread that calls sendEvents, so the
      // background step only writes it.
      this.payload = new JSONObject();

      try {
         // FetchEventsTask reads back only files whose version is above zero.
         this.payload.put("version", 1);
         JSONArray events = new JSONArray();
         Iterator<ReportedEvent> eventsIterator = reporter.eventQueue.iterator();

         while(eventsIterator.hasNext()) {
            ReportedEvent event = eventsIterator.next();
            JSONObject jsonEvent = new JSONObject();
            event.fillJson(jsonEvent);
            events.put(jsonEvent);
         }

         this.payload.put("events", events);
      } catch (JSONException error) {
         ;
      }

   }

   @Override
   protected final Object doInBackground(Object[] params) {
      FileUtils2.writeJson(this.payload, "newsrequests");
      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      // True when scheduleFlush ran during the write; for example countAtStart 3 and pendingCount
      // 5 give true.
      boolean newCountWhileUploading = this.reporter.pendingCount > this.countAtStart;
      // Reset before scheduleFlush, so that call posts a fresh message 2 and sets the count to 1.
      this.reporter.pendingCount = 0;
      if(newCountWhileUploading) {
         this.reporter.scheduleFlush();
      }

   }
}
