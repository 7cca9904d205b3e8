package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareManager {

    public final CommentRef request;

    public final CommentManager repository;
    /**
     * Receives the constructor listener first, then repository subscribers present at
     * construction.
     */
    final ListenerSet<CallbackListener> listeners =
            new ListenerSet<>();

    public ShareManager(CommentRef request, CallbackListener listener) {
        this.repository = AppContext.getComponent().getNewsFeed().commentManager;
        this.request = request;
        // The listener is added without a null check, unlike ArticleLoader2.
        listeners.add(listener);
        for (CallbackListener listener2 : repository.getSubscribers()) {
            listeners.add(listener2);
        }
    }

    /**
     * Posts a comment on the article; the listeners hear of it when it is sent and when the
     * server answers.
     */
    public final void sendComment(String content) {
        repository.loginController.requestUserInfo(new PostCommentRequest(repository, new ShareTaskNoop(this),
                request, buildCommentJson(content), content));
    }

    /** Posts a reply to a comment (rootId) or to a reply within it (parentId), by parentUser. */
    public final void sendReply(String rootId, String parentId, User parentUser, String content) {
        repository.loginController.requestUserInfo(new PostReplyRequest(repository,
                new ReplyShareTask(this, parentId, rootId, parentUser), request, parentId, rootId,
                parentUser == null ? null : parentUser.id, buildCommentJson(content), content));
    }

    /** The body of a comment as the comment server takes it; "" when it can't be built. */
    private static String buildCommentJson(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Returns "" when JSON building fails, so callers must handle an empty string.
     */
    public final String buildShareJson(String referrer) {
        String p = "";
        try {
            ShareContent l = new ShareContent(referrer,
                    request.replyId, request.commentId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", l.content);
            jsonObject.put("title", l.title);
            jsonObject.put("origin_url", l.originUrl);
            p = jsonObject.toString();
        } catch (JSONException jsonException) {
            // Ignored; an empty string is returned.
        }
        return p;
    }
}
