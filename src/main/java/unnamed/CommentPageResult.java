/*
 * Parses one page of comments together with its status, paging cursor and total comment count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentPageResult extends ApiResult<List<Comment>> {
    private CommentPageResult(ApiStatus status, List<Comment> comments, PageInfo pageInfo, CommentSummary summary) {
        super(status, comments);
        this.pageInfo = pageInfo;
        this.summary = summary;
    }

    public static CommentPageResult fromJson(JSONObject json) throws JSONException {
        List<Comment> comments = new ArrayList<>();
        // A missing content array yields an empty list, and any invalid comment aborts the whole
        // page.
        JSONArray array = json.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                comments.add(Comment.fromJson(array.getJSONObject(i)));
            }
        }
        JSONObject pageInfoJson = json.optJSONObject("page_info");
        // Without page_info, the default PageInfo reports no further pages and an empty last id.
        PageInfo pageInfo = pageInfoJson != null ? PageInfo.fromJson(pageInfoJson) : new PageInfo();
        // Comments are parsed before this line, so a bad comment throws even when result is
        // present.
        ApiStatus status = ApiStatus.fromJson(json.getJSONObject("result"));
        // result and summary are both required, and total_num defaults to 0 inside summary.
        JSONObject summaryJson = json.getJSONObject("summary");
        return new CommentPageResult(status, comments, pageInfo, new CommentSummary(summaryJson.optInt("total_num")));
    }

    public final PageInfo pageInfo;
    public final CommentSummary summary;
}
