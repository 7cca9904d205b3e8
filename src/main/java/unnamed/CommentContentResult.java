package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentContentResult extends ApiResult<CommentContent> {
    private CommentContentResult(ApiStatus status, CommentContent content) {
        super(status, content);
    }

    public static CommentContentResult fromJson(JSONObject json) throws JSONException {
        ApiStatus status = ApiStatus.fromJson(json.getJSONObject("result"));
        JSONObject contentJson = json.getJSONObject("content");
        // id is required. parent_id may be null, and final_content defaults to an empty string.
        return new CommentContentResult(status, new CommentContent(contentJson.getString("id"), contentJson.optString("parent_id", null), contentJson.optString("final_content")));
    }
}
