package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieManager;

/**
 * A POST of a JSON body to the Facebook push registration server. The server's address is the
 * "push_server_url" setting of the Facebook notification preferences; the session header and the
 * Facebook cookies go with every request.
 */
abstract class FacebookPushRequest extends HttpRequest {
    private final PrivacyPolicy policy;
    private final CookieManager cookieManager;
    private final String body;

    FacebookPushRequest(PrivacyPolicy policy, String path, JSONObject body, CookieManager cookieManager) {
        super(serverUrl() + path, HttpMethod2.POST, TaskConfig.DEFAULT);
        this.policy = policy;
        this.cookieManager = cookieManager;
        this.body = body.toString();
    }

    static String serverUrl() {
        return AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getString("push_server_url", "");
    }

    static JSONObject json(String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    @Override
    protected final CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    protected final void setSink(HeaderEditor headers) {
        super.setSink(headers);
        PrivacyPolicy.addSessionHeader(headers);
        if (policy != null) {
            policy.addCookieHeaders(headers, url, cookieManager);
        }
        headers.addHeader("accept", "application/json");
        headers.addHeader("content-type", "application/json; charset=UTF-8");
        headers.setBody(body);
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        byte[] bytes = response.getBody();
        if (bytes == null || bytes.length == 0) {
            throw new IOException("empty response");
        }
        try {
            onReply(new JSONObject(new String(bytes, "UTF-8")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return true;
    }

    /** Handles the parsed reply of the server. */
    protected abstract void onReply(JSONObject reply) throws JSONException;
}
