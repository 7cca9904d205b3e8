/*
 * Loads one page of up to 15 replies under a root comment. It uses the hot_replies endpoint when
 * the sort order is exactly "hot" and latest_replies for any other value. HotRepliesListener
 * receives the answer, and a missing device id or a failed user lookup fails the page callback.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class HotRepliesRequest implements UserInfoCallback {
    final PageCallback2 callback;
    final String startId;
    final String rootId;
    final CommentRef commentRef;
    final int count;
    final String sortOrder;
    final CommentManager manager;

    public HotRepliesRequest(CommentManager commentManager, PageCallback2 pageCallback2, CommentRef commentRef, String sortOrder, String rootId, String startId) {
        this.manager = commentManager;
        this.callback = pageCallback2;
        this.commentRef = commentRef;
        this.sortOrder = sortOrder;
        this.rootId = rootId;
        this.startId = startId;
        this.count = 15;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure(null);
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        // "hot".equals(...) is null-safe, so a null sortOrder picks the latest replies.
        Uri.Builder builder = api.buildCommentBuilder("hot".equals(this.sortOrder) ? "v1/comment/hot_replies" : "v1/comment/latest_replies", this.commentRef, userContent);
        builder.appendQueryParameter("root_id", this.rootId);
        builder.appendQueryParameter("num", String.valueOf(this.count));
        // A null or empty startId leaves out start_id and fetches the first page; otherwise paging
        // continues from that id.
        if (!TextUtils.isEmpty(this.startId)) {
            builder.appendQueryParameter("start_id", this.startId);
        }
        api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString()), new HotRepliesListener(api, this.callback));
    }

    @Override
    public final void onError(Exception exception) {
        // Unlike the hot and latest comment requests, a failed user lookup fails the callback here
        // instead of loading without user content.
        this.callback.onFailure(exception);
    }
}
