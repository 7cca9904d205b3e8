/*
 * Builds and sends the clip video API calls. Each public fetch first checks that the feed settings
 * carry a language, then appends a path and query to the base URL. It wraps that URL in a request
 * carrying the account token and user id, the feed language and the device id, and hands it to the
 * RequestDispatcher with a response handler and parser. Post feedback and configuration go through
 * dispatchRequest with a SingleResultParser. List calls go through dispatch with a
 * ClipListRequest. Its page mode and action query follow from the refresh flag and paging state.
 * Its JSON body comes from the tracker's cached per-channel object plus played-clip stats.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClipApi extends ApiUrlBuilder {
    /**
     * Built with this API and the given executor. Each fetch method sends its request through it.
     */
    private final RequestDispatcher dispatcher;
    /**
     * Tracker whose feedCache supplies the per-channel JSON sent as the body of list calls.
     */
    final NewsFeedTracker config2;
    /**
     * May be null, in which case token and user id are sent as null.
     */
    private AccountInfo accountInfo;

    public ClipApi(ApiRequestExecutor requestContext, DeviceIdRequest apiResponse, AccountInfo userProfile, NewsFeedTracker params) {
        super(apiResponse);
        this.dispatcher = new RequestDispatcher(this, requestContext);
        this.accountInfo = userProfile;
        this.config2 = params;
    }

    /**
     * Takes the JSON cached for channelId and adds the played-clip stats under
     * instaclips_played_list when there are any. Non-channel lists pass a null channelId. If the
     * put fails, the body is sent without the stats.
     */
    private String buildExtraJson(String channelId) {
        JSONObject json = this.config2.feedCache.get(channelId);
        JSONObject playedList = ReplayPlayerCache.collectStats();
        if (playedList != null) {
            try {
                json.put("instaclips_played_list", playedList);
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }

    /**
     * A refresh and a first page (no paging info) both send action=refresh; only a following page
     * sends action=load_more. A following page also sends start_id when the previous page said
     * more exists and gave a non-empty next id. Example: isRefresh false with pageInfo.hasMore
     * true and nextId abc gives LOAD_MORE with action=load_more&start_id=abc.
     */
    private ClipListRequest buildListRequest(Uri.Builder builder, boolean isRefresh, PageInfo2 pageInfo, String extraJson) {
        RequestType pageMode;
        if (isRefresh) {
            pageMode = RequestType.REFRESH;
            builder.appendQueryParameter("action", "refresh");
        } else if (pageInfo == null) {
            pageMode = RequestType.FIRST_PAGE;
            builder.appendQueryParameter("action", "refresh");
        } else {
            pageMode = RequestType.LOAD_MORE;
            builder.appendQueryParameter("action", "load_more");
            if (pageInfo.hasMore && !TextUtils.isEmpty(pageInfo.nextId)) {
                builder.appendQueryParameter("start_id", pageInfo.nextId);
            }
        }
        return new ClipListRequest(this.accountInfo == null ? null : this.accountInfo.token,
                this.accountInfo == null ? null : this.accountInfo.userId,
                this.config.feed.language, this.config.deviceId, builder.build(), "application/json", extraJson, pageMode);
    }

    private ClipApiRequest buildRequest(Uri uri, String json) {
        return new ClipApiRequest(this.accountInfo == null ? null : this.accountInfo.token,
                this.accountInfo == null ? null : this.accountInfo.userId,
                this.config.feed.language, this.config.deviceId, uri, "application/json", json);
    }

    /**
     * Reports code -6 with the localized error title when the network state is not available, so
     * callers can stop before building a request. A null callback just gets the false result.
     */
    static boolean checkNetwork(ApiResultCallback<?> callback) {
        boolean result;
        if (!AppContext.getNetwork().getState().isAvailable()) {
            if (callback != null) {
                callback.onError(new ApiError(-6, AppContext.getContext().getString(R.string.obml_error_title)));
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Gate for every fetch. Without settings or a feed language it reports code -1 and returns
     * false, and the fetch sends nothing.
     */
    final boolean checkReady(ApiResultCallback<?> callback) {
        boolean result;
        if (this.config == null || this.config.feed.language == null) {
            if (callback != null) {
                callback.onError(new ApiError(-1, "setting not ready."));
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public final void fetchPostFeedback(String clipId, String feedbackText, ApiResultCallback<Post> receiver) {
        if (this.checkReady(receiver)) {
            // appendEncodedPath inserts clipId as given, without escaping it.
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/video/posts/" + clipId);
            JSONObject json = new JSONObject();
            // An empty or null feedback text sends an empty JSON object. If the put fails, nothing
            // is sent and the receiver is not called.
            if (!TextUtils.isEmpty(feedbackText)) {
                try {
                    json.put("original_infra_feedback", feedbackText);
                } catch (JSONException ignored) {
                    return;
                }
            }
            this.dispatcher.dispatchRequest(this.buildRequest(builder.build(), json.toString()), new ApiResponseHandler(this, new SingleResultParser<>(Post.NAMED_PARSER), receiver), receiver);
        }
    }

    public final void fetchUpNext(String clipId, String trackingId, PageInfo2 paging, ApiResultCallback<PagedList<?>> receiver) {
        if (this.checkReady(receiver)) {
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/video/posts/up_next/" + clipId);
            // trackingId is sent as original_request_id only when it is non-empty.
            if (!TextUtils.isEmpty(trackingId)) {
                builder.appendQueryParameter("original_request_id", trackingId);
            }
            // Up-next, playlist and cinema lists always pass false for refresh, so their page mode
            // depends only on whether paging is null. Their body uses the JSON cached for a null
            // channel.
            this.dispatcher.dispatch(this.buildListRequest(builder, false, paging, buildExtraJson((String) null)),
                    new ApiResponseHandler(this, new ListResultParser(), new ListResultCallback(this, receiver)), receiver);
        }
    }

    public final void fetchPlaylistPosts(String playlistId, PageInfo2 paging, ApiResultCallback<PagedList<?>> receiver) {
        if (this.checkReady(receiver)) {
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/video/playlists/" + playlistId + "/posts");
            this.dispatcher.dispatch(this.buildListRequest(builder, false, paging, buildExtraJson((String) null)),
                    new ApiResponseHandler(this, new ListResultParser(), new ListResultCallback(this, receiver)), receiver);
        }
    }

    public final void fetchCinemaPosts(String cinemaId, PageInfo2 paging, boolean includeRelated, String cursor, ApiResultCallback<PagedList<?>> receiver) {
        if (this.checkReady(receiver)) {
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/video/posts/cinema/" + cinemaId);
            // Unlike up-next, the cursor is appended without an emptiness check. includeRelated is
            // sent as the text true or false.
            builder.appendQueryParameter("original_request_id", cursor);
            builder.appendQueryParameter("append_origin_post", String.valueOf(includeRelated));
            this.dispatcher.dispatch(this.buildListRequest(builder, false, paging, buildExtraJson((String) null)),
                    new ApiResponseHandler(this, new ListResultParser(), new ListResultCallback(this, receiver)), receiver);
        }
    }

    public final void fetchChannelPosts(String cinemaId, boolean append, PageInfo2 paging, ApiResultCallback<PagedList<?>> receiver) {
        if (this.checkReady(receiver)) {
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/video/channel/" + cinemaId);
            // This condition tests a null value, so no order parameter is added.
            if (!TextUtils.isEmpty((CharSequence) null)) {
                builder.appendQueryParameter("order", null);
            }
            // Only channel lists pass the caller's flag as the refresh choice. They also key both
            // the body and the list callback by the channel id.
            this.dispatcher.dispatch(this.buildListRequest(builder, append, paging, buildExtraJson(cinemaId)),
                    new ApiResponseHandler(this, new ListResultParser(), new ListResultCallback(this, receiver, cinemaId)), receiver);
        }
    }

    public final void fetchConfiguration(ApiResultCallback<ClipConfig> receiver) {
        if (this.checkReady(receiver)) {
            Uri.Builder builder = this.buildUrl().appendEncodedPath("clip/v1/configuration");
            // Configuration is requested with a null body and parsed into a single ClipConfig.
            this.dispatcher.dispatchRequest(this.buildRequest(builder.build(), null),
                    new ApiResponseHandler(this, new SingleResultParser<>(ClipConfig.PARSER), receiver), receiver);
        }
    }
}
