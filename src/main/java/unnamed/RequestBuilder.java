/*
 * Assembles the JSON body of an event upload and keeps it with the session and user info that
 * EventReporter uses to build and send the request.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RequestBuilder {
   final String body;
   final boolean realtime;
   final ApiRequestExecutor session;
   final LoaderRequest userInfo;

   RequestBuilder(ApiRequestExecutor session, LoaderRequest userInfo, String deviceId, List<ReportedEvent> eventList) {
      this.session = session;
      this.userInfo = userInfo;
      // Always false, so the realtime query parameter of an upload is always false.
      this.realtime = false;
      this.body = buildBody(deviceId, eventList);
   }

   /**
    * A JSONException is swallowed, and the body then holds only the fields put before it was
    * thrown.
    */
   private static String buildBody(String deviceId, List<ReportedEvent> eventList) {
      JSONObject eventJSON = new JSONObject();

      try {
         if(!TextUtils.isEmpty(deviceId)) {
            eventJSON.put("news_device_id", deviceId);
         }

         PackageInfo ownPackInfo = DeviceInfo.getOwnPackageInfo(AppContext.getContext());
         if(ownPackInfo != null) {
            eventJSON.put("app_version", ownPackInfo.versionName);
         }

         eventJSON.put("access_type", NetworkTypeHelper.getNetworkType());
         String androidId = DeviceInfo.getAndroidId();
         if(!TextUtils.isEmpty(androidId)) {
            eventJSON.put("android_id", androidId);
         }

         eventJSON.put("product", "mini");
         // A SHA-256 hex digest of the cookie client key, with null replaced by an empty string.
         eventJSON.put("opera_id", StringUtils.nullToEmpty(StringUtils.hexDigest(TrackingConfig.getCookieClientKey(), "SHA-256", false)));
         eventJSON.put("imei", BrowserData.getHashedDeviceId());
         eventJSON.put("events", eventsToJson(eventList));
      } catch (JSONException error) {
         ;
      }

      return eventJSON.toString();
   }

   private static JSONArray eventsToJson(List<ReportedEvent> eventList) throws JSONException {
      JSONArray events = new JSONArray();

      // Events are written in list order, which for an upload is the order of the queue snapshot.
      for(ReportedEvent event : eventList) {
         JSONObject json = new JSONObject();
         event.fillJson(json);
         events.put(json);
      }

      return events;
   }
}
