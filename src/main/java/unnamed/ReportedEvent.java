/*
 * Holds one recorded request outcome and converts it to and from the JSON form used for storage
 * and upload.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportedEvent {
   public final long duration;
   public final String extra;
   public final boolean result;
   public final int statusCode;
   public final long timestamp;
   public final FeedRequestEventType type;

   public ReportedEvent(FeedRequestEventType type, long duration, boolean result, int statusCode, String extra) {
      this.type = type;
      this.duration = duration;
      this.result = result;
      this.statusCode = statusCode;
      this.extra = extra;
      // Stored in milliseconds; fillJson writes whole seconds.
      this.timestamp = System.currentTimeMillis();
   }

   ReportedEvent(FeedRequestEventType type, JSONObject storedEvent) throws JSONException {
      this.type = type;
      this.duration = storedEvent.getLong("duration");
      this.result = storedEvent.getBoolean("result");
      this.statusCode = storedEvent.getInt("status_code");
      // optString yields an empty string when extra is absent, so a reloaded event always has a
      // non-null extra.
      this.extra = storedEvent.optString("extra");
      // Seconds back to milliseconds, so sub-second precision is lost: ts 1700000000 becomes
      // 1700000000000.
      this.timestamp = storedEvent.getLong("ts") * 1000L;
   }

   final void fillJson(JSONObject json) throws JSONException {
      json.put("event_type", this.type.wireName);
      json.put("duration", this.duration);
      json.put("result", this.result);
      json.put("status_code", this.statusCode);
      if(this.extra != null) {
         json.put("extra", this.extra);
      }

      json.put("ts", this.timestamp / 1000L);
   }
}
