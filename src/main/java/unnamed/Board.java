/*
 * Models a discussion board and parses it from JSON. The parser reads scalar fields, the nested
 * cover and thumbnail images, and lists of admins, hot tags and posts, each through its own type's
 * parser. It then builds the Board and lets it read extra fields. Board, its parser and its type
 * info all report the same "board" type string, which a name-keyed parser registry can use to pick
 * this parser. List entries that are not objects or that parse to null are dropped, so the lists
 * are never null but may be empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Board extends ContentItem2 {
    public final String boardId;
    public final String name;
    public final String description;
    public final String type;
    public final Thumbnail cover;
    public final Thumbnail thumbnail;
    public final List<User2> admins;
    public int postCount;
    public long createTime;
    public int activeUsers;
    public final List<Tag2> hotTags;
    public int postDescMaxLines;
    public final List<Post> posts;
    /**
     * Type descriptor with the same "board" key; it carries no parsing logic.
     */
    public static final TypedParsable<Board> TYPE_INFO = new TypedParsable<Board>() {
        @Override
        public final String getType() {
            return "board";
        }
    };
    public static final NamedJsonParser<Board> PARSER = new NamedJsonParser<Board>() {
        @Override
        public final String getType() {
            return "board";
        }

        @Override
        public final Board parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            if (id == null) {
                throw new JSONException("id can't be empty for a Board");
            }
            String name = json.optString("name");
            if (name == null) {
                throw new JSONException("name can't be empty for a Board");
            }
            String description = json.optString("description");
            // Unlike the other fields, type uses getString, so a missing type makes the whole
            // board fail with JSONException.
            String type = json.getString("type");
            Thumbnail cover = null;
            // Cover and thumbnail stay null when their objects are absent.
            JSONObject coverJson = json.optJSONObject("cover");
            if (coverJson != null) {
                cover = Thumbnail.PARSER.parse(coverJson);
            }
            JSONObject thumbnailJson = json.optJSONObject("thumbnail");
            Thumbnail thumbnail = null;
            if (thumbnailJson != null) {
                thumbnail = Thumbnail.PARSER.parse(thumbnailJson);
            }
            // Missing counts and a missing create_time default to 0.
            int postCount = json.optInt("post_count");
            int activeUsers = json.optInt("active_users");
            JSONArray adminArray = json.optJSONArray("admin_list");
            // Lists start empty rather than null, so callers can iterate without checks.
            List<User2> admins = new ArrayList<>();
            if (adminArray != null) {
                for (int i = 0; i < adminArray.length(); i++) {
                    // Non-object entries are skipped instead of aborting the board.
                    if (adminArray.optJSONObject(i) != null) {
                        User2 admin = User2.PARSER.parse(adminArray.optJSONObject(i));
                        if (admin != null) {
                            admins.add(admin);
                        }
                    }
                }
            }
            JSONArray tagArray = json.optJSONArray("hot_tags");
            List<Tag2> hotTags = new ArrayList<>();
            if (tagArray != null) {
                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tagJson = tagArray.optJSONObject(i);
                    if (tagJson != null) {
                        Tag2 tag2 = Tag2.NAMED_PARSER.parse(tagJson);
                        if (tag2 != null) {
                            hotTags.add(tag2);
                        }
                    }
                }
            }
            JSONArray postArray = json.optJSONArray("posts");
            List<Post> posts = new ArrayList<>();
            if (postArray != null) {
                for (int i = 0; i < postArray.length(); i++) {
                    JSONObject postJson = postArray.optJSONObject(i);
                    if (postJson != null) {
                        Post post = Post.PARSER.parse(postJson);
                        if (post != null) {
                            posts.add(post);
                        }
                    }
                }
            }
            long createTime = json.optLong("create_time");
            // Defaults to 2 when the field is absent; for example, {} gives postDescMaxLines 2.
            int postDescMaxLines = json.optInt("post_desc_max_lines", 2);
            Board board = new Board(id, name, description, type, cover, thumbnail, postCount, admins, createTime, activeUsers, hotTags, postDescMaxLines, posts);
            // The board reads its extra fields from the same JSON only after it is constructed.
            board.readExtras(json);
            return board;
        }
    };
    /**
     * Shared marker instance with no behavior of its own.
     */
    public static final Parsable<Board> MARKER = ParsableSingleton.INSTANCE;

    public Board(String boardId, String name, String description, String type, Thumbnail cover, Thumbnail thumbnail, int postCount, List<User2> admins, long createTime, int activeUsers, List<Tag2> hotTags, int postDescMaxLines, List<Post> posts) {
        this.boardId = boardId;
        this.name = name;
        this.description = description;
        this.type = type;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.admins = admins;
        this.postCount = postCount;
        this.createTime = createTime;
        this.activeUsers = activeUsers;
        this.hotTags = hotTags;
        this.postDescMaxLines = postDescMaxLines;
        this.posts = posts;
    }

    /**
     * Returns the board id, so generic content code can identify it.
     */
    @Override
    public final String getId() {
        return this.boardId;
    }

    @Override
    public final String getType() {
        return "board";
    }
}
