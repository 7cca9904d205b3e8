/*
 * Models one comment and its nested replies, which fromJson parses recursively while validating
 * ids and the reply count. The identity fields are final. Counters, flags, thread links and
 * parentUser are mutable fields set after construction. equals and hashCode cover every field
 * except tag, so two comments that differ only in tag are equal. isFake recognises the "FAKE" id,
 * the same id User.createFake gives a user.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Comment implements Cloneable {
    public Comment(String id, String entryId, String newsId, User user, String content) {
        this.id = id;
        this.entryId = entryId;
        this.newsId = newsId;
        this.user = user;
        this.content = content;
    }

    public static Comment fromJson(JSONObject json) throws JSONException {
        String id = json.getString("id");
        String entryId = json.getString("entry_id");
        String newsId = json.getString("news_id");
        // All three ids must be non-empty. getString has already thrown if any of the keys is
        // missing.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(entryId) || TextUtils.isEmpty(newsId)) {
            throw new JSONException("certain id can't be empty for a comment");
        }
        Comment comment = new Comment(id, entryId, newsId, User.fromJson(json.getJSONObject("user")), json.getString("content"));
        // parent_id and root_id default to null rather than an empty string, so an absent key
        // leaves the field null.
        comment.parentId = json.optString("parent_id", null);
        comment.rootId = json.optString("root_id", null);
        JSONObject parentUserJson = json.optJSONObject("parent_user");
        // An empty parent_user object is treated like a missing one. parentUser stays null instead
        // of failing on User.fromJson's required id.
        if (parentUserJson != null && parentUserJson.length() > 0) {
            comment.parentUser = User.fromJson(parentUserJson);
        }
        comment.timestamp = json.optLong("timestamp");
        comment.likeNum = json.optInt("like_num");
        comment.replyNum = json.optInt("reply_num");
        // Replies are parsed recursively, so one invalid reply anywhere in the tree makes the
        // whole comment fail.
        JSONArray repliesJson = json.optJSONArray("replies");
        if (repliesJson != null) {
            List<Comment> replyList = new ArrayList<>(repliesJson.length());
            for (int i = 0; i < repliesJson.length(); i++) {
                replyList.add(Comment.fromJson(repliesJson.getJSONObject(i)));
            }
            // replies is a final list, so its contents are replaced instead of the field being
            // reassigned.
            comment.replies.clear();
            comment.replies.addAll(replyList);
        }
        // reply_num may exceed the number of embedded replies but may not fall below it. For
        // example, 10 with 3 embedded passes, while 2 with 3 embedded throws. Because reply_num
        // defaults to 0, embedded replies with no count also throw.
        if (comment.replyNum < comment.replies.size()) {
            throw new JSONException("reply num is not correct");
        }
        comment.type = json.optString("type", null);
        comment.likeFlag = json.optInt("like_flag");
        return comment;
    }

    /**
     * Throws NullPointerException for a null comment. It matches the id "FAKE" that
     * User.createFake also uses.
     */
    public static boolean isFake(Comment comment) {
        return "FAKE".equals(comment.id);
    }

    private final String entryId;
    public final List<Comment> replies = new ArrayList<>();
    public final String id;
    private final String newsId;
    public final User user;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        }
        else if (o != null && getClass() == o.getClass()) {
            Comment other = (Comment) o;
            if (TextUtils.equals(id, other.id) && TextUtils.equals(entryId, other.entryId) && TextUtils.equals(newsId, other.newsId) && TextUtils.equals(parentId, other.parentId) && TextUtils.equals(rootId, other.rootId) && user.equals(other.user) && TextUtils.equals(content, other.content) && timestamp == other.timestamp && likeNum == other.likeNum && replyNum == other.replyNum && replies.equals(other.replies) && TextUtils.equals(type, other.type) && likeFlag == other.likeFlag) {
                // Only parentUser is compared with an explicit null check. user is compared
                // through user.equals, so this comment's user must not be null.
                result = parentUser != null ? parentUser.equals(other.parentUser) : other.parentUser == null;
            }
            else {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, with the primitives boxed, so equal
        // comments hash equally. tag is left out of both.
        return Arrays.hashCode(new Object[] { id, entryId, newsId, parentId, rootId, user, parentUser, content, timestamp, likeNum, replyNum, replies, type, likeFlag });
    }

    public final String content;
    public int likeNum;
    public int likeFlag;
    public String parentId;
    public String rootId;
    public int replyNum;
    /**
     * fromJson never sets this field, and equals and hashCode ignore it.
     */
    public String tag;
    public User parentUser;
    public long timestamp;
    public String type;
}
