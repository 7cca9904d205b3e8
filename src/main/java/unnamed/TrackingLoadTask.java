/*
 * Reads the saved tracking file in the background, then on the UI thread adds its click and
 * impression ids to the tracker's sets and marks the tracker ready. A missing, unreadable or
 * malformed file yields null and leaves the sets unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TrackingLoadTask extends AsyncTask {
   final RecsysTracker tracker;

   TrackingLoadTask(RecsysTracker tracker) {
      this.tracker = tracker;
   }

   private static JSONObject readTrackingFile() {
      File file = new File(AppContext.getContext().getFilesDir(), "recsystracking");
      try {
         byte[] bytes = FileUtils2.readBytes(file);
         // The file is decoded as UTF-8, the same charset TrackingSaveTask writes.
         String text = new String(bytes, Charset.forName("UTF-8"));
         return new JSONObject(text);
      } catch (FileNotFoundException e) {
         // nothing saved yet
      } catch (IOException | JSONException e) {
      }

      return null;
   }

   private static void loadIds(JSONArray array, Set<String> target) throws JSONException {
      for(int i = 0; i < array.length(); ++i) {
         target.add(array.getString(i));
      }

   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return readTrackingFile();
   }

   @Override
   protected final void onPostExecute(Object result) {
      JSONObject json = (JSONObject)result;
      if(json != null) {
         try {
            // Only version 1 is read. If report_click loads but report_imp is missing, the clicks
            // stay loaded.
            if(json.getInt("version") == 1) {
               // Ids are added to what the sets already hold, so URLs recorded before loading
               // finished are kept.
               loadIds(json.getJSONArray("report_click"), this.tracker.clicked);
               loadIds(json.getJSONArray("report_imp"), this.tracker.impressions);
            }
         } catch (JSONException e) {
         }
      }

      // ready is set even when nothing loaded, so scheduleFlush and onArticlesChanged start
      // working after any read failure.
      this.tracker.ready = true;
   }
}
