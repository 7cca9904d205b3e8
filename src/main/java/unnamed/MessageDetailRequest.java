/*
 * Fetches one page of up to 50 of the user's comment messages from v1/comment/msg_detail and
 * passes the reply to MessageDetailListener. The URL is built with a null comment reference.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public final class MessageDetailRequest implements UserInfoCallback {
    final int count;
    final MessageCallback callback;
    final String startId;
    final CommentManager manager;

    public MessageDetailRequest(CommentManager commentManager, MessageCallback messageCallback, String startId) {
        this.manager = commentManager;
        this.callback = messageCallback;
        this.startId = startId;
        this.count = 50;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        // Without a device id, the callback fails and no request is sent.
        if (this.manager.deviceIdRequest == null) {
            this.callback.onFailure();
            return;
        }
        CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
        Uri.Builder builder = api.buildCommentBuilder("v1/comment/msg_detail", null, userContent);
        builder.appendQueryParameter("num", String.valueOf(this.count));
        // Only a non-empty startId adds start_id; null or empty fetches the first page.
        if (!TextUtils.isEmpty(this.startId)) {
            builder.appendQueryParameter("start_id", this.startId);
        }
        api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString()), new MessageDetailListener(api, this.callback));
    }

    @Override
    public final void onError(Exception exception) {
        // A failed user lookup also fails the callback, so this class never loads messages without
        // user content.
        this.callback.onFailure();
    }
}
