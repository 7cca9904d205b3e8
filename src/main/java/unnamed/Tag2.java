/*
 * Models a tag, which may be tied to a board and may have cover and thumbnail images, parsed from
 * JSON by NAMED_PARSER under the "tag" type. Unlike Post, it needs none of its nested objects:
 * each is parsed only when present as an object and stays null otherwise. After construction,
 * readExtras copies the BaseContent feedback fields from the same JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tag2 extends ContentItem2 {
    public String id;
    public String name;
    public String tagType;
    public String boardId;
    public Board board;
    public Thumbnail cover;
    public Thumbnail thumbnail;
    public int postCount;
    public long createTime;

    public Tag2(String id, String name, String tagType, String boardId, Board board,
            Thumbnail cover, Thumbnail thumbnail, int postCount, long createTime) {
        this.id = id;
        this.name = name;
        this.tagType = tagType;
        this.boardId = boardId;
        this.board = board;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.postCount = postCount;
        this.createTime = createTime;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getType() {
        return "tag";
    }

    /**
     * TYPE and NAMED_TYPE are static handles for the tag type, and NAMED_TYPE also reports the
     * "tag" name that the parser uses.
     */
    public static final Parsable<Tag2> TYPE = TagTypeHolder.INSTANCE;
    public static final TypedParsable<Tag2> NAMED_TYPE = new TypedParsable<Tag2>() {
        @Override
        public final String getType() {
            return "tag";
        }
    };

    public static final NamedJsonParser<Tag2> NAMED_PARSER = new NamedJsonParser<Tag2>() {
        @Override
        public final String getType() {
            return "tag";
        }

        @Override
        public Tag2 parse(JSONObject json) throws JSONException {
            // An empty id is accepted here, unlike in Post and User2.
            String id = json.optString("id");
            String name = json.optString("name");
            if (name == null) {
                throw new JSONException("name can't be empty for a Tag");
            }
            String tagType = json.optString("type");
            String boardId = json.optString("board_id");
            final JSONObject boardJson = json.optJSONObject("board");
            // A "board" value that is missing or not an object gives a null board, while a board
            // object that is present must pass Board.PARSER or the tag fails.
            Board board = boardJson != null ? Board.PARSER.parse(boardJson) : null;
            final JSONObject coverJson = json.optJSONObject("cover");
            // A cover or thumbnail with zero width or height throws from Thumbnail.PARSER and
            // rejects the whole tag, even though both images are optional.
            Thumbnail cover = coverJson != null ? Thumbnail.PARSER.parse(coverJson) : null;
            final JSONObject thumbnailJson = json.optJSONObject("thumbnail");
            Thumbnail thumbnail = thumbnailJson != null ? Thumbnail.PARSER.parse(thumbnailJson) : null;
            int postCount = json.optInt("post_count");
            long createTime = json.optLong("create_time");
            // postCount and createTime fall back to 0 when their keys are absent or not numeric.
            Tag2 tag = new Tag2(id, name, tagType, boardId, board, cover, thumbnail, postCount, createTime);
            tag.readExtras(json);
            return tag;
        }
    };
}
