/*
 * Client for comment endpoints that builds URLs from BaseApi's tagged base, sends requests through
 * the injected executor and turns replies into callback results. fetchCommentCount posts a JSON
 * body and parses per-item counts. reportComment maps HTTP status codes to ReportResult values.
 * buildCommentBuilder gives callers a base URL with comment and user parameters for their own
 * requests.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi extends BaseApi {
    private static final String TAG = CommentApi.class.getSimpleName();

    public final ApiRequestExecutor requestExecutor;

    CommentApi(final ApiRequestExecutor requestExecutor, final DeviceIdRequest hosts) {
        super(hosts);
        this.requestExecutor = requestExecutor;
    }

    /**
     * Appends path after the base path. A null commentRef omits eid and nid, and a null user omits
     * user_id. eid carries commentRef.userId and nid carries commentRef.newsId.
     */
    public final Uri.Builder buildCommentBuilder(final String path, final CommentRef commentRef, final UserContent user) {
        final Uri.Builder builder = buildBaseUri();
        builder.appendEncodedPath(path);
        if (commentRef != null) {
            builder.appendQueryParameter("eid", commentRef.userId)
                    .appendQueryParameter("nid", commentRef.newsId);
        }
        if (user != null) {
            builder.appendQueryParameter("user_id", user.user.id);
        }
        return builder;
    }

    public final void fetchCommentCount(final ListCallback listCallback, final CommentRef commentRef) {
        final Uri.Builder builder = this.buildBaseUri();
        builder.appendEncodedPath("v1/comment/num");

        // The body pairs the news id with commentRef.userId.
        NewsRequestBody items = new NewsRequestBody(commentRef.newsId, commentRef.userId);
        try {
            JsonApiRequest jsonApiRequest = new JsonApiRequest(builder.build().toString(), "application/json", items.toJsonString());
            requestExecutor.onRequestSent(jsonApiRequest, new JsonCallback() {
                @Override
                public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) throws JSONException {
                    List<CommentCount> allComments = new ArrayList<>();
                    // A missing content array yields an empty list rather than an error.
                    final JSONArray jsonArray = jsonObject.optJSONArray("content");
                    if(jsonArray != null) {
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            // news_id and entry_id must be present strings or getString throws;
                            // comment_num defaults to 0 when absent.
                            CommentCount commentsItem = new CommentCount(jsonObject2.getString("news_id"),
                                    jsonObject2.getString("entry_id"),
                                    jsonObject2.optInt("comment_num"));
                            allComments.add(commentsItem);
                        }
                    }

                    // result must be an object, or getJSONObject throws before listCallback is
                    // called.
                    listCallback.onSuccess(new CommentListResult(ApiStatus.fromJson(jsonObject.getJSONObject("result")), allComments));
                }

                // Failures stop here, so listCallback hears only about parsed successes.
                @Override
                public final void onResult(final boolean b, final String s) {
                }
            });
        } catch (JSONException e) {
            // no request is sent when the body can't be built
        }
    }

    /**
     * Sends a report for one comment. The ids and the report type go in the query, while
     * commentText is sent as the body, exactly as given, under the application/json content type.
     */
    public final void reportComment(final ReportCallback reportCallback, final String newsId, final String entryId, final String commentId, final String userId, final String reportType, final String commentText) {
        final Uri.Builder builder = buildBaseUri();
        builder.appendEncodedPath("v1/comment/report");

        builder.appendQueryParameter("nid", newsId)
                .appendQueryParameter("eid", entryId)
                .appendQueryParameter("cid", commentId)
                .appendQueryParameter("comment_user_id", userId)
                .appendQueryParameter("type", reportType);

        JsonApiRequest jsonApiRequest = new JsonApiRequest(builder.build().toString(), "application/json", commentText);
        requestExecutor.onRequestSent(jsonApiRequest, new JsonCallback() {
            @Override
            public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) {
                // Any success response counts as SUCCESS; its body is not read.
                reportCallback.onResult(ReportResult.SUCCESS);
            }

            @Override
            public final void onResult(final boolean b, final String failureReason) {
                // Every failure routed here becomes FAILED, whatever the flag or message.
                reportCallback.onResult(ReportResult.FAILED);
            }

            @Override
            public final boolean acceptsData(final HttpResponse httpResponse) throws IOException {
                // 403 and 409 are claimed here with their own results: 403 gives
                // ERROR_UNAUTHORIZED and 409 gives ERROR_ALREADY_REPORTED. Returning true marks
                // the response as handled, the signal RunAfterCallback treats as completion. Other
                // codes return false and take the normal path.
                switch (httpResponse.getStatusCode()) {
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        reportCallback.onResult(ReportResult.ERROR_UNAUTHORIZED);
                        return true;
                    case HttpURLConnection.HTTP_CONFLICT:
                        reportCallback.onResult(ReportResult.ERROR_ALREADY_REPORTED);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
