/*
 * Gets the feed config from the v1/config/feed path under the base URI and hands the result to a
 * ConfigCallback2. A cached response for that URL is parsed first; if there is none, its body is
 * null, or reading it throws IOException, a JsonApiRequest is sent with its own caching turned
 * off, and a successful response is stored in this fetcher's cache. Parsing maps the JSON to
 * FilterSettings, and any parse error is reported through onConfigFailed.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedConfigFetcher extends BaseApi {
	private static final String TAG = FeedConfigFetcher.class.getSimpleName();
    final HttpCache cache;
    private final ApiRequestExecutor requestQueue;

    public FeedConfigFetcher(ApiRequestExecutor requestQueue, DeviceIdRequest user, HttpCache cache) {
        super(user);
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    private static FilterSettings parseConfig(JSONObject json) {
        FilterSettings config = null;
        try {
            // getJSONObject throws when related_articles is missing, so the whole config then
            // counts as failed.
            JSONObject relatedArticles = json.getJSONObject("related_articles");
            // -1 marks an absent threshold and becomes null below, so a server value of -1 reads
            // the same as none.
            int durationThreshold = relatedArticles.optInt("duration_threshold", -1);
            int percentThreshold = relatedArticles.optInt("percent_threshold", -1);
            JSONObject feedbackReason = json.optJSONObject("feedback_reason_v2");
            Pair reasons = null;
            if (feedbackReason != null) {
                // The pair holds the reason map first and the label map second.
                reasons = FeedbackJson.parseFeedbackMap(feedbackReason);
            }
            boolean localPush = json.optBoolean("enable_local_push");
            boolean nativePush = json.optBoolean("enable_native_push");
            boolean comments = json.optBoolean("enable_comments");
            boolean videoTheater = json.optBoolean("enable_video_theater");
            boolean newsBar = json.optBoolean("enable_news_bar");
            // Clips default to on when the key is absent; every other flag defaults to off.
            boolean clip = json.optBoolean("enable_clip", true);
            Integer duration = durationThreshold == -1 ? null : durationThreshold;
            Integer percent = percentThreshold == -1 ? null : percentThreshold;
            Map reasonMap = reasons != null ? (Map) reasons.first : null;
            Map reasonLabels = reasons != null ? (Map) reasons.second : null;
            config = new FilterSettings(duration, percent, reasonMap, reasonLabels, localPush, nativePush, comments, videoTheater, newsBar, clip);
        } catch (JSONException e) {
        }
        return config;
    }

    static void deliverConfig(JSONObject json, ConfigCallback2 callback) {
        FilterSettings config = parseConfig(json);
        if (config != null) {
            callback.onConfigLoaded(config);
        } else {
            callback.onConfigFailed();
        }
    }

    public final void fetch(final ConfigCallback2 callback) {
        Uri.Builder builder = buildBaseUri();
        builder.appendEncodedPath("v1/config/feed");
        final String url = builder.build().toString();
        if (cache != null) {
            HttpResponse cached = cache.get(url);
            // Both an IOException from openBody and one from reading the body skip the return
            // below, so the request goes to the network after the body is closed.
            if (cached != null) {
                try {
                    InputStream body = cached.openBody();
                    if (body != null) {
                        try {
                            JSONObject json = new JSONObject(IoUtils.readUtf8String(body));
                            deliverConfig(json, callback);
                        } catch (JSONException e) {
                            callback.onConfigFailed();
                        } finally {
                            IoUtils.closeQuietly((Closeable) body);
                        }
                        return;
                    }
                } catch (IOException e2) {
                }
            }
        }
        JsonApiRequest request = new JsonApiRequest(url);
        // Caching is handled here with put3, so the request's own cache is turned off.
        request.cacheEnabled = false;
        requestQueue.onRequestSent(request, new JsonCallback() {
            @Override
            public final void onResult(boolean success, String message) {
                callback.onConfigFailed();
            }

            @Override
            public final void onSuccess(HttpResponse response, JSONObject json) {
                if (cache != null) {
                    cache.put3(url, CacheMode.DEFAULT, response);
                }
                FeedConfigFetcher.deliverConfig(json, callback);
            }
        });
    }
}
