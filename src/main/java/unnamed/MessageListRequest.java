/*
 * After the user info lookup, requests v1/comment/message and routes the result through
 * ConfigCallbackAdapter, which stores the status on the manager and broadcasts it.
 */
package unnamed;

import android.net.Uri;

final class MessageListRequest implements UserInfoCallback {
    final CommentManager manager;

    MessageListRequest(CommentManager commentManager) {
        this.manager = commentManager;
    }

    @Override
    public final void onSuccess(UserContent userContent) {
        // With no device id yet, nothing is sent and no one is notified.
        if (this.manager.deviceIdRequest != null) {
            CommentApi api = this.manager.apiFactory.createCommentApi(this.manager.deviceIdRequest);
            ConfigCallback configCallbackAdapter = new ConfigCallbackAdapter(this.manager);
            Uri.Builder builder = api.buildCommentBuilder("v1/comment/message", null, userContent);
            api.requestExecutor.onRequestSent(new AuthorizedRequest(userContent, builder.build().toString()), new MessageListListener(api, configCallbackAdapter));
        }
    }

    /**
     * A failed user lookup is ignored, and the manager's lastStatus keeps its previous value.
     */
    @Override
    public final void onError(Exception exception) {
    }
}
