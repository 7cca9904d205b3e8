/*
 * Loads one page of an article's latest comments from v1/comment/latest: up to 15 comments with
 * two replies each. The answer goes through LatestCommentsListener, and both outcomes of the user
 * lookup lead to load.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

final class LatestCommentsRequest implements UserInfoCallback {
    final String startId;
    final CommentRef commentRef;
    final PageCallback2 callback;
    final int replyCount;
    final CommentManager manager;
    private final int count;

    LatestCommentsRequest(CommentManager commentManager, PageCallback2 pageCallback2, CommentRef commentRef, String startId) {
        this.manager = commentManager;
        this.callback = pageCallback2;
        this.commentRef = commentRef;
        this.startId = startId;
        this.count = 15;
        this.replyCount = 2;
    }

    /**
     * Fails the page callback with a null exception when the device id hasn't arrived yet.
     */
    private void load(UserContent userContent) {
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure(null);
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/latest", this.commentRef, userContent);
        builder.appendQueryParameter("num", String.valueOf(this.count));
        builder.appendQueryParameter("reply_num", String.valueOf(this.replyCount));
        // start_id is added only for a non-empty startId, so null or "" fetches the first page.
        if (!TextUtils.isEmpty(this.startId)) {
            builder.appendQueryParameter("start_id", this.startId);
        }
        api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString()), new LatestCommentsListener(api, this.callback));
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        load(userContent);
    }

    @Override
    public final void onError(Exception exception) {
        // A failed user lookup still sends the request, just with null user content.
        load(null);
    }
}
