/*
 * Reads saved events from storage in the background and, on the main thread, adds them to the
 * reporter's queue before enabling uploads.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchEventsTask extends AsyncTask {
   final EventReporter reporter;

   FetchEventsTask(EventReporter reporter) {
      this.reporter = reporter;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      // Runs on a background thread; the result reaches onPostExecute on the main thread.
      return FileUtils2.readJson("newsrequests");
   }

   @Override
   protected final void onPostExecute(Object result) {
      JSONObject response = (JSONObject)result;
      if(response != null) {
         try {
            // Files saved by SendEventsTask carry version 1, so they pass this check.
            if(response.getInt("version") > 0) {
               JSONArray events = response.getJSONArray("events");
               this.reporter.eventQueue.ensureCapacity(this.reporter.eventQueue.items.size() + events.length());

               for(int i = 0; i < events.length(); ++i) {
                  // A JSONException from any event, including a missing field in ReportedEvent's
                  // constructor, ends the loop; events added before it stay queued.
                  JSONObject event = events.getJSONObject(i);
                  FeedRequestEventType type = FeedRequestEventType.fromWireName(event.getString("event_type"));
                  ReportedEvent reportedEvent = (type != null) ? new ReportedEvent(type, event) : null;
                  if(reportedEvent != null) {
                     this.reporter.eventQueue.addLimited(reportedEvent);
                  }
               }
            }
         } catch (JSONException error) {
            ;
         }
      }

      // Set whatever the outcome above, so uploads are never held back by a missing or unreadable
      // file.
      this.reporter.configLoaded = true;
      if(this.reporter.userInfo != null) {
         this.reporter.uploadScheduler.schedule(false);
      }

   }
}
