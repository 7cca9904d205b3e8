/*
 * Models one notification message about a comment, parsed and validated from JSON by fromJson.
 * Type 0 is also the default when message_type is absent. It requires a reply id, a user and reply
 * text, while other types may omit them. The liked-user count is checked against the listed users,
 * and all fields are final.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentMessage implements Serializable {
    public CommentMessage(int type, String id, String entryId, String newsId, String commentId, String replyId, User user, String replyText, String content, List<User> users, int userNum, long timestamp, String title, String originUrl) {
        this.type = type;
        this.id = id;
        this.entryId = entryId;
        this.newsId = newsId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.user = user;
        this.replyText = replyText;
        this.content = content;
        this.users = users;
        this.userNum = userNum;
        this.timestamp = timestamp;
        this.title = title;
        this.originUrl = originUrl;
    }

    public static CommentMessage fromJson(JSONObject json) throws JSONException {
        int type = json.optInt("message_type", 0);
        String id = json.getString("id");
        String entryId = json.getString("entry_id");
        String newsId = json.getString("news_id");
        String commentId = json.getString("comment_id");
        // All four ids must be non-empty. A missing key has already made getString throw.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(entryId) || TextUtils.isEmpty(newsId) || TextUtils.isEmpty(commentId)) {
            throw new JSONException("certain id can't be empty for a message");
        }
        // reply_id and content default to null so that their absence can be detected by the type-0
        // check.
        String replyId = json.optString("reply_id", null);
        User user = null;
        JSONObject userJson = json.optJSONObject("user");
        if (userJson != null) {
            user = User.fromJson(userJson);
        }
        // The reply text comes from "content", while the content field is filled later from
        // "comment_content".
        String replyText = json.optString("content", null);
        // An empty reply text still passes, because only a null value is rejected. An empty reply
        // id fails.
        if (type == 0 && (TextUtils.isEmpty(replyId) || user == null || replyText == null)) {
            throw new JSONException("can't find enough info for a reply message");
        }
        else {
            // A missing users array leaves the list empty, and one invalid user entry fails the
            // whole message.
            List<User> users = new ArrayList<>();
            JSONArray usersArray = json.optJSONArray("users");
            if (usersArray != null) {
                for (int i = 0; i < usersArray.length(); i++) {
                    users.add(User.fromJson(usersArray.getJSONObject(i)));
                }
            }
            int userNum = json.optInt("user_num");
            // user_num may not exceed the number of users listed. For example, 3 listed with
            // user_num 5 throws, while 5 listed with user_num 3 passes. This is the opposite
            // direction from Comment's reply-count check.
            if (userNum > users.size()) {
                throw new JSONException("liked users num is not correct");
            }
            else {
                // comment_content is required. timestamp defaults to 0, and title and origin_url
                // default to empty strings.
                return new CommentMessage(type, id, entryId, newsId, commentId, replyId,
                        user, replyText, json.getString("comment_content"), users, userNum,
                        json.optLong("timestamp"), json.optString("title"), json.optString("origin_url"));
            }
        }
    }

    public final String commentId;
    public final String content;
    public final String entryId;
    public final String id;
    public final String newsId;
    public final String originUrl;
    public final String replyId;
    public final String replyText;
    public final String title;
    public final long timestamp;
    public final User user;
    public final int userNum;
    public final List<User> users;
    public final int type;
}
