/*
 * Sends the advertising id to the news feed host's device_id endpoint and reports the returned
 * device id through a DeviceIdCallback. A failed or cancelled call is reported as a null id.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceIdRequester {

    private static final String TAG = DeviceIdRequester.class.getSimpleName();

    final ApiRequestExecutor requester;
    final LoaderRequest request;

    DeviceIdRequester(ApiRequestExecutor requester, LoaderRequest request) {
        this.requester = requester;
        this.request = request;
    }

    /**
     * Wraps the id in a JSON object under advertising_id; returns null if JSONObject rejects the
     * put.
     */
    static String buildDeviceIdBody(String advertisingId) {
        JSONObject json = new JSONObject();
        try {
            json.put("advertising_id", advertisingId);
            return json.toString();
        }
        catch (JSONException e) {
            return null;
        }
    }

    /**
     * Posts the advertising id to the "device_id" path of the news feed host.
     */
    void load(final DeviceIdCallback callback) {
        // A missing advertising id is sent as an empty string rather than null.
        String advertisingId = StringUtils.nullToEmpty(BrowserData.getAdvertisingId());
        URL host = request.hosts.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(host.getProtocol()).encodedAuthority(host.getAuthority()).encodedPath(host.getPath())
                .appendEncodedPath("device_id");
        JsonApiRequest apiRequest = new JsonApiRequest(builder.build().toString(), "application/json",
                buildDeviceIdBody(advertisingId));
        requester.onRequestSent(apiRequest, new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
                String deviceId = json.getString("device_id");
                // An empty id is rejected like a missing one, which getString already reports by
                // throwing.
                if (TextUtils.isEmpty(deviceId)) {
                    throw new JSONException("device id can't be empty");
                }
                callback.onDeviceId(deviceId);
            }

            @Override
            public void onResult(boolean canceled, String message) {
                // Cancellation and errors both reach the callback as a null id.
                callback.onDeviceId(null);
            }
        });
    }
}
