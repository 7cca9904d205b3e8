/*
 * Saves the tracker's sets as JSON with version 1, in the layout TrackingLoadTask reads. The JSON
 * is built in the constructor, which the tracker's main-looper handler calls, so later changes to
 * the sets are not part of this save. The file is written in the background. When the task
 * finishes, it resets pendingCount and schedules another save if changes arrived in the meantime.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TrackingSaveTask extends AsyncTask {
   final RecsysTracker tracker;
   private final int count;
   private final JSONObject json;

   TrackingSaveTask(RecsysTracker tracker, int count) {
      this.tracker = tracker;
      this.count = count;
      this.json = new JSONObject();

      try {
         this.json.put("version", 1);
         this.json.put("report_click", toJsonArray(tracker.clicked));
         this.json.put("report_imp", toJsonArray(tracker.impressions));
      } catch (JSONException e) {
      }

   }

   private static JSONArray toJsonArray(Set<String> values) throws JSONException {
      JSONArray array = new JSONArray();
      // Values are placed from the last index down, so iteration order is reversed. Example: a, b,
      // c are placed at 2, 1, 0, giving [c, b, a].
      int index = values.size();

      for(String value : values) {
         --index;
         array.put(index, value);
      }

      return array;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      // write to a temporary file first, then move it over the tracking file
      File tempFile = new File(AppContext.getContext().getFilesDir(), "recsystracking~");
      File file = new File(AppContext.getContext().getFilesDir(), "recsystracking");
      if(FileUtils2.writeString(this.json.toString(), tempFile, Charset.forName("UTF-8"))) {
         // If the write or the rename fails, the temp file is deleted.
         if(!tempFile.renameTo(file)) {
            tempFile.delete();
         }
      } else {
         tempFile.delete();
      }

      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      boolean changedSince;
      // count is pendingCount as it was when this save was created. Example: count 2 with
      // pendingCount now 3 means a change arrived during the save, so after the reset to zero
      // scheduleFlush schedules another save.
      if(this.tracker.pendingCount > this.count) {
         changedSince = true;
      } else {
         changedSince = false;
      }

      this.tracker.pendingCount = 0;
      if(changedSince) {
         this.tracker.scheduleFlush();
      }

   }
}
