/*
 * Fetches a publisher list from a URL built on the news feed host. Subclasses shape that URL by
 * overriding buildUri. A cached body that can be read answers the request directly. Otherwise a
 * JSON request is sent, and its response is cached and then parsed. Results reach the SyncCallback
 * as onSuccess with the publishers or as onFailure.
 */
package unnamed;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the publisher list, from the cache when a cached response is available.
 */
public abstract class PublisherListRequest {
    private final ApiRequestExecutor requester;
    final HttpCache cache;
    protected final DeviceIdRequest deviceRequest;

    PublisherListRequest(ApiRequestExecutor requester, DeviceIdRequest request,
            HttpCache cache) {
        this.requester = requester;
        this.deviceRequest = request;
        this.cache = cache;
    }

    static void parsePublishers(JSONObject json, final SyncCallback callback) throws JSONException {
        // request_id is optional; when it is absent, each publisher gets a null request id.
        String requestId = json.optString("request_id", null);
        // A missing publishers array throws, which the cached path reports as onFailure.
        JSONArray array = json.getJSONArray("publishers");
        // Keeps the server's order and drops entries equal to one already added.
        Set<PublisherInfo> publishers = new LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            PublisherInfo publisherInfo = PublisherInfo.fromJson(array.getJSONObject(i));
            publisherInfo.extra.requestId = requestId;
            publishers.add(publisherInfo);
        }
        callback.onSuccess(publishers);
    }

    /**
     * Base URI built from the news feed host; subclasses may change the path.
     */
    protected Uri.Builder buildUri() {
        URL host = deviceRequest.hosts.newsFeedUrl;
        final Uri.Builder builder = new Uri.Builder();
        // Keeps the host's scheme, authority and path; subclasses append their own segments.
        builder.scheme(host.getProtocol()).encodedAuthority(host.getAuthority()).encodedPath(host.getPath());
        return builder;
    }

    public final void load(final SyncCallback callback) {
        final String url = buildUri().build().toString();

        if (cache != null) {
            // A cache miss, a null body stream or an IOException while reading all fall through to
            // the network request.
            HttpResponse cached = cache.get(url);
            if (cached != null) {
                try {
                    InputStream stream = cached.openBody();
                    if (stream != null) {
                        try {
                            String json = IoUtils.readUtf8String(stream);
                            try {
                                parsePublishers(new JSONObject(json), callback);
                            }
                            catch (JSONException e) {
                                callback.onFailure();
                            }
                        }
                        finally {
                            IoUtils.closeQuietly((Closeable) stream);
                        }
                        // Returns once the cache has been used, so the network is not contacted.
                        return;
                    }
                }
                catch (IOException e) {
                    // Ignore.
                }
            }
        }
        {
            final JsonApiRequest request = new JsonApiRequest(url);
            request.cacheEnabled = true;
            requester.onRequestSent(request, new JsonCallback() {
                @Override
                public void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
                    if (cache != null) {
                        // The response is cached before parsing, under the same URL the cache
                        // lookup uses.
                        cache.put3(url, CacheMode.DEFAULT, response);
                    }
                    parsePublishers(json, callback);
                }

                @Override
                public void onResult(boolean canceled, String message) {
                    callback.onFailure();
                }
            });
        }
    }

}
