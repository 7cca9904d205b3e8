/*
 * Reports comment events to a page's script by building JavaScript calls on a window.__evtBus__
 * object and running them in the tab's raw web view. Comments are serialized to JSON strings that
 * are pasted into the call as object literals. Error messages are quoted as JSON string literals.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBusBridge {
    public static final String logTag = EventBusBridge.class.getSimpleName();
    private final WebPage tab;

    EventBusBridge(WebPage tab) {
        this.tab = tab;
    }

    private void dispatchEvent(String methodName, String arg1, String arg2) {
        // Arguments are inserted verbatim, so each must already be a valid JavaScript expression,
        // such as JSON text.
        evaluateJs("window.__evtBus__." + methodName + "(" + arg1 + "," + arg2 + ")");
    }

    static String buildCommentJson(Comment comment) {
        JSONObject commentData = new JSONObject();
        try {
            // Fake comments and fake users get an empty string instead of their id. Root and
            // parent are left out when they are empty.
            commentData.put("comment", Comment.isFake(comment) ? "" : comment.id);
            if (!TextUtils.isEmpty(comment.rootId)) {
                commentData.put("root", comment.rootId);
            }
            if (!TextUtils.isEmpty(comment.parentId)) {
                commentData.put("parent", comment.parentId);
            }
            commentData.put("fake", comment.tag);
            commentData.put("user", User.isFake(comment.user) ? "" : comment.user.id);
        } catch (JSONException e) {
        }
        return commentData.toString();
    }

    private static String buildAuthorJson(Comment comment) {
        JSONObject authorData = new JSONObject();
        try {
            authorData.put("avatar", comment.user.portrait);
            authorData.put("name", comment.user.name);
            authorData.put("message", comment.content);
        } catch (JSONException e) {
        }
        return authorData.toString();
    }

    public final void sendReplySuccess(Comment comment) {
        dispatchEvent("on_reply_success", buildCommentJson(comment), buildAuthorJson(comment));
    }

    final void evaluateJs(String js) {
        tab.getRawWebView().runJavascript(js);
    }

    final void sendError(String errorMessage, Comment comment) {
        // quote wraps the message in double quotes and escapes it, turning it into a JavaScript
        // string literal.
        dispatchEvent("on_error", JSONObject.quote(errorMessage), buildCommentJson(comment));
    }

    final void sendEvent(String methodName, String data) {
        // Unlike dispatchEvent, data is passed as the only argument and must already be valid
        // script.
        evaluateJs("window.__evtBus__." + methodName + "(" + data + ")");
    }
}
