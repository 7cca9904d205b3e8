/*
 * Models a video clip post and builds it from JSON with two parsers. PARSER reads a post without
 * publisher or board and fixes state at 100. NAMED_PARSER, tagged "clip", also requires
 * "publisher" and "board" objects and reads "state". Both throw JSONException when id, thumbnail
 * or video is missing or invalid, parse nested tags with Tag2.NAMED_PARSER, and end with
 * readExtras so the BaseContent feedback fields come from the same object. Equality and hashing
 * depend only on id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Post extends ContentItem2 {
    public String id;
    public User2 publisher;
    public String description;
    public Thumbnail thumbnail;
    public long longitude;
    public long latitude;
    public boolean crawler;
    public int likeCount;
    public int dislikeCount;
    public int commentCount;
    public boolean liked;
    public boolean disliked;
    public Video video;
    public String originalType;
    public String sourceUrl;
    public String shareUrl;
    public long createTime;
    public Board board;
    public List<Tag2> tags;
    public int state;
    public int score;
    public long mostViralTime;
    public boolean favored;
    public int shareCount;
    /**
     * Neither parser nor the full constructor sets this, so every post starts active.
     */
    public int clipStatus = ClipStatus.STATUS_ACTIVE;

    public Post() {
    }

    public Post(String id, User2 publisher, String description, Thumbnail thumbnail, long longitude, long latitude,
                boolean crawler, int likeCount, int dislikeCount, int commentCount,
                boolean liked, boolean disliked, Video video, String originalType,
                String sourceUrl, String shareUrl, long createTime, long mostViralTime, Board board,
                List<Tag2> tags, int state, boolean favored, int shareCount) {
        this.id = id;
        this.publisher = publisher;
        this.description = description;
        this.thumbnail = thumbnail;
        this.longitude = longitude;
        this.latitude = latitude;
        this.crawler = crawler;
        this.likeCount = likeCount;
        this.dislikeCount = dislikeCount;
        this.commentCount = commentCount;
        this.liked = liked;
        this.disliked = disliked;
        this.video = video;
        this.originalType = originalType;
        this.sourceUrl = sourceUrl;
        this.shareUrl = shareUrl;
        this.createTime = createTime;
        this.mostViralTime = mostViralTime;
        this.board = board;
        this.tags = tags;
        this.state = state;
        this.favored = favored;
        this.shareCount = shareCount;
        // Score is the net vote count, but never below the viewer's own vote, and liked wins over
        // disliked when both are set. For example, likeCount 0, dislikeCount 2 and liked gives
        // max(1, -2) = 1, while likeCount 5 and dislikeCount 1 gives 4 whatever the flags are.
        this.score = Math.max(liked ? 1 : (disliked ? -1 : 0), likeCount - dislikeCount);
    }

    @Override
    public final String getType() {
        // Same type key that NAMED_PARSER reports, so posts and their parser agree on "clip".
        return "clip";
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        // Posts are equal when they have the same class and equal ids, and hashCode uses id too,
        // so both stay consistent in hash collections. Parsed posts always have a non-empty id
        // because both parsers reject an empty one.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Post other = (Post) obj;
        return this.id.equals(other.id);
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    /**
     * Shared singleton Parsable handle for Post.
     */
    public static final Parsable<Post> TYPE = PostTypeHolder.INSTANCE;

    public static final JsonParser<Post> PARSER = new JsonParser<Post>() {
        @Override
        public Post parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            // TextUtils.isEmpty treats null and "" alike, so a missing "id" key, which optString
            // turns into "", fails here.
            if (TextUtils.isEmpty(id)) {
                throw new JSONException("id can't be empty for a Post");
            }
            String description = json.optString("description");
            Thumbnail thumbnail = null;
            // An absent "thumbnail" key leaves thumbnail null, and the post is rejected just
            // below. Thumbnail.PARSER itself throws when width or height is zero, which also fails
            // the post.
            if (json.has("thumbnail")) {
                thumbnail = Thumbnail.PARSER.parse(json.optJSONObject("thumbnail"));
            }
            if (thumbnail == null) {
                throw new JSONException("thumbnail can't be empty for a Post");
            }
            // optLong and optInt return 0 for absent or non-numeric keys, so missing coordinates
            // and counters read as zero.
            long longitude = json.optLong("longitude");
            long latitude = json.optLong("latitude");
            boolean crawler = json.optBoolean("crawler");
            int likeCount = json.optInt("like_count");
            int dislikeCount = json.optInt("dislike_count");
            int commentCount = json.optInt("comment_count");
            int shareCount = json.optInt("share_count");
            boolean liked = json.optBoolean("liked");
            boolean disliked = json.optBoolean("disliked");
            boolean favored = json.optBoolean("favored");
            // Video.PARSER rejects a video with an empty id, a zero width or height, or no
            // thumbnail, and its exception aborts the whole post.
            Video video = Video.PARSER.parse(json.optJSONObject("video"));
            if (video == null) throw new JSONException("video can't be empty for a Post");
            String originalType = json.optString("original_type");
            String sourceUrl = json.optString("source_url");
            String shareUrl = json.optString("share_url");
            long createTime = json.optLong("create_time");
            long mostViralTime = json.optLong("most_viral_time");
            // Tags are always a list, empty when "tags" is absent. getJSONObject throws if an
            // element is not an object, which fails the whole post.
            List<Tag2> tags = new ArrayList<>();
            JSONArray tagArray = json.optJSONArray("tags");
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) {
                    tags.add(Tag2.NAMED_PARSER.parse(tagArray.getJSONObject(i)));
                }
            }
            // Publisher and board are passed as null and state as 100, so posts from this parser
            // carry no author or board.
            Post post = new Post(id, null, description, thumbnail, longitude, latitude, crawler,
                    likeCount, dislikeCount, commentCount, liked, disliked, video,
                    originalType, sourceUrl, shareUrl, createTime, mostViralTime, null, tags, 100, favored, shareCount);
            // readExtras has to run after construction because the constructor never touches the
            // BaseContent fields.
            post.readExtras(json);
            return post;
        }
    };

    public static final NamedJsonParser<Post> NAMED_PARSER = new NamedJsonParser<Post>() {
        @Override
        public final String getType() {
            return "clip";
        }

        @Override
        public Post parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            if (TextUtils.isEmpty(id)) {
                throw new JSONException("id can't be empty for a Post");
            }
            User2 author = null;
            // User2.PARSER rejects a publisher with an empty id, so such a publisher fails the
            // whole post.
            if (json.has("publisher")) {
                author = User2.PARSER.parse(json.optJSONObject("publisher"));
            }
            if (author == null) {
                throw new JSONException("author can't be empty for a Post");
            }
            String description = json.optString("description");
            Thumbnail thumbnail = null;
            if (json.has("thumbnail")) {
                thumbnail = Thumbnail.PARSER.parse(json.optJSONObject("thumbnail"));
            }
            if (thumbnail == null) {
                throw new JSONException("thumbnail can't be empty for a Post");
            }
            long longitude = json.optLong("longitude");
            long latitude = json.optLong("latitude");
            boolean crawler = json.optBoolean("crawler");
            int likeCount = json.optInt("like_count");
            int dislikeCount = json.optInt("dislike_count");
            int commentCount = json.optInt("comment_count");
            int shareCount = json.optInt("share_count");
            boolean liked = json.optBoolean("liked");
            boolean disliked = json.optBoolean("disliked");
            boolean favored = json.optBoolean("favored");
            Video video = null;
            // The has() guard makes a missing "video" key reach the explicit null check below with
            // its own message.
            if (json.has("video")) {
                video = Video.PARSER.parse(json.optJSONObject("video"));
            }
            if (video == null) throw new JSONException("video can't be empty for a Post");
            Board board = null;
            if (json.has("board")) {
                board = Board.PARSER.parse(json.optJSONObject("board"));
            }
            // When "state" is absent it defaults to 100, the value PARSER always uses.
            int state = json.optInt("state", 100);
            // A missing "board" key leaves board null and rejects the post, so posts from this
            // parser have both a board and a publisher.
            if (board == null) throw new JSONException("board can't be empty for a Post");
            String originalType = json.optString("original_type");
            String sourceUrl = json.optString("source_url");
            String shareUrl = json.optString("share_url");
            long createTime = json.optLong("create_time");
            long mostViralTime = json.optLong("most_viral_time");
            List<Tag2> tags = new ArrayList<>();
            JSONArray tagArray = json.optJSONArray("tags");
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) {
                    tags.add(Tag2.NAMED_PARSER.parse(tagArray.getJSONObject(i)));
                }
            }
            // Unlike PARSER, passes the parsed author, board and state on to the post.
            Post post = new Post(id, author, description, thumbnail, longitude, latitude, crawler, likeCount,
                    dislikeCount, commentCount, liked, disliked, video, originalType, sourceUrl, shareUrl,
                    createTime, mostViralTime, board, tags, state, favored, shareCount);
            post.readExtras(json);
            return post;
        }
    };

}
