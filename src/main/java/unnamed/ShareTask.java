/*
 * Builds local Comment records for a posted comment and tells the manager's listeners at each
 * stage. onPosted sends a record with the id FAKE. onLoaded sends one carrying the server's id and
 * content, flagged as a success. onFailure sends a FAKE record flagged as a failure. All records
 * from one task carry the same requestId as their tag, and each passes through onRecordReady
 * before the listeners see it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

abstract class ShareTask implements CommentListCallback {
    final ShareManager manager;
    private final String requestId;
    private String text;

    ShareTask(ShareManager manager) {
        this.manager = manager;
        // The hash code and nanoTime are joined as decimal digits; for example, 123 and 456 give
        // "123456".
        requestId = Integer.toString(hashCode())
                + Long.toString(System.nanoTime());
    }

    private Comment buildRecord(String id, User user, String content) {
        Comment comment = new Comment(
                id, manager.request.userId,
                manager.request.newsId, user, content);
        comment.timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        comment.type = "latest";
        comment.tag = requestId;
        onRecordReady(comment);
        return comment;
    }

    /** Invoked for each comment built by this task. */
    protected abstract void onRecordReady(Comment comment);

    @Override
    public final void onPosted(String content, User user) {
        // The text is kept so that onFailure can rebuild the placeholder with the same content; if
        // onFailure comes before onPosted, the text is null and is passed through nullToEmpty.
        text = content;
        Comment comment = buildRecord(
                "FAKE", user, content);
        for (CallbackListener listener : manager.listeners) {
            listener.onResult(manager.request, comment);
        }
    }

    @Override
    public final void onLoaded(ApiResult<CommentContent> response, User user) {
        // Get the real comment id.
        Comment comment = buildRecord(response.data.id, user, response.data.content);
        for (CallbackListener listener : manager.listeners) {
            listener.onResult(manager.request, true, comment);
        }
    }

    @Override
    public final void onFailure() {
        Comment comment = buildRecord(
                "FAKE", User.createFake(), StringUtils.nullToEmpty(text));
        for (CallbackListener listener : manager.listeners) {
            listener.onResult(manager.request, false, comment);
        }
    }
}
