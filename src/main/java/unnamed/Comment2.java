/*
 * Models a comment parsed from JSON, with vote counts, the viewer's own like or dislike flags and
 * an author. Parsing throws unless there is a non-empty comment_id and an author object. The
 * constructor derives a display score, and feedback notes are passed down to the author.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Comment2 extends BaseContent {
    public int dislikeCount;
    public int replyCount;
    public final String content;
    public int likeCount;
    public long timestamp;
    public boolean liked;
    public boolean disliked;
    public User2 author;
    public String commentId;
    public final String rootId;
    public int score;
    public static final JsonParser<Comment2> PARSER = new JsonParser<Comment2>() {
        @Override
        public final Comment2 parse(JSONObject json) throws JSONException {
            String commentId = json.optString("comment_id");
            // A missing or empty id fails the parse, since optString yields an empty string for a
            // missing key.
            if (TextUtils.isEmpty(commentId)) {
                throw new JSONException("comment id can't be empty for a comment");
            }
            String rootId = json.optString("comment_root_id");
            long timestamp = json.optLong("timestamp");
            int likeCount = json.optInt("like_count");
            int dislikeCount = json.optInt("dislike_count");
            int replyCount = json.optInt("reply_count");
            String content = json.optString("content");
            boolean liked = json.optBoolean("like_flag", false);
            boolean disliked = json.optBoolean("dislike_flag", false);
            JSONObject authorJson = json.optJSONObject("author");
            // Without an author object the parse fails below, instead of producing a comment with
            // no author.
            if (authorJson != null) {
                return new Comment2(commentId, rootId, dislikeCount, replyCount, content, likeCount, timestamp, liked, disliked, User2.PARSER.parse(authorJson));
            }
            throw new JSONException("comment author can not be null.");
        }
    };

    public Comment2(String commentId, String rootId, int dislikeCount, int replyCount, String content, int likeCount, long timestamp, boolean liked, boolean disliked, User2 author) {
        this.dislikeCount = dislikeCount;
        this.replyCount = replyCount;
        this.content = content;
        this.likeCount = likeCount;
        this.timestamp = timestamp;
        this.liked = liked;
        this.disliked = disliked;
        this.author = author;
        this.commentId = commentId;
        this.rootId = rootId;
        // ownVote is 1 for a like, -1 for a dislike and 0 otherwise; a like wins when both flags
        // are set.
        int ownVote = 0;
        if (liked) {
            ownVote = 1;
        } else if (disliked) {
            ownVote = -1;
        }
        // The score is never below the viewer's vote. For example, 0 likes and 3 dislikes, liked,
        // gives max(1, -3) = 1; 5 likes and 2 dislikes gives 3.
        this.score = Math.max(ownVote, likeCount - dislikeCount);
    }

    @Override
    public final void setFeedbackNote(String str) {
        super.setFeedbackNote(str);
        // The author gets the same note as the comment, so both carry it.
        if (this.author != null) {
            this.author.setFeedbackNote(str);
        }
    }

    @Override
    public final String toString() {
        return "COMMENT_" + this.commentId;
    }
}
