/*
 * Requests clips related to an original post and hands the built content items to a
 * ContentListener. fetchRelatedClips builds a URL carrying the original post and request ids plus
 * a fresh request id, adds country and language headers when a language is set, and enables
 * caching. On success the JSON is turned into items, which are logged as shown and passed on;
 * onResult ends in onCleared.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedClipsFetcher extends BaseApi {

    private final ApiRequestExecutor httpClient;
    final NewsFeedTracker relatedClipsStore;
    final NewsUrlBuilder parser;
    private final String originalRequestId;
    final String originalPostId;

    public RelatedClipsFetcher(ApiRequestExecutor httpClient,
                               DeviceIdRequest userInfo,
                               String originalPostId,
                               String originalRequestId,
                               FeedSource source,
                               NewsFeedTracker relatedClipsStore) {
        super(userInfo, source);
        this.httpClient = httpClient;
        this.originalPostId = originalPostId;
        this.originalRequestId = originalRequestId;
        this.relatedClipsStore = relatedClipsStore;
        parser = new NewsUrlBuilder(userInfo, source);
    }

    public final void fetchRelatedClips(final ContentListener callback) {
        Uri.Builder baseUri = buildBaseUri();
        baseUri.appendEncodedPath("clip/v1/video/recommend/instant");
        baseUri.appendQueryParameter("original_post_id", originalPostId);
        baseUri.appendQueryParameter("original_request_id", originalRequestId);
        // A new random id on every call, so repeated fetches carry different URLs.
        baseUri.appendQueryParameter("request_id", UUID.randomUUID().toString());
        final String url = baseUri.build().toString();

        JsonApiRequest request = new JsonApiRequest(url,
                "application/json", relatedClipsStore.getLogKeyFor(extras)) {
            @Override
            public final void applyHeaders(HeaderEditor headers) {
                super.applyHeaders(headers);
                // Country is sent upper-case and language lower-case, e.g. us and EN become US and
                // en.
                if (config.feed.language != null) {
                    headers.setHeader("Country", config.feed.language.country.toUpperCase());
                    headers.setHeader("Language", config.feed.language.language.toLowerCase());
                }
            }
        };
        request.cacheEnabled = true;
        httpClient.onRequestSent(request, new JsonCallback() {
            @Override
            public final void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
                ItemContainer relatedClips = ItemContainer.fromJson(json);
                List<ContentItem> items = parser.buildItems(relatedClips, originalPostId);
                if (items.isEmpty()) {
                    // An empty list is rejected by throwing, so onItemsLoaded only receives at
                    // least one item.
                    throw new JSONException("empty related clips");
                }
                // Items are only logged as shown and the extra parameters only stored once there
                // is at least one clip.
                relatedClipsStore.onFeedItemsShown(items);
                relatedClipsStore.setExtraParams(relatedClips.extraParams);
                callback.onItemsLoaded(items);
            }

            @Override
            public final void onResult(boolean successful, String result) {
                // Reported as cleared whatever successful holds.
                callback.onCleared();
            }
        });
    }
}
