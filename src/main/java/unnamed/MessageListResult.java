/*
 * Parses a page of comment messages with its paging cursor and a required status object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListResult extends ApiResult<List<CommentMessage>> implements Serializable {
    private MessageListResult(ApiStatus code, List<CommentMessage> list, PageInfo pageInfo) {
        super(code, list);
        this.pageInfo = pageInfo;
    }

    public static MessageListResult fromJson(JSONObject json) throws JSONException {
        List<CommentMessage> messages = new ArrayList<>();
        // A missing content array gives an empty list, and one invalid message fails the whole
        // page.
        JSONArray array = json.optJSONArray("content");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                messages.add(CommentMessage.fromJson(array.getJSONObject(i)));
            }
        }
        JSONObject pageInfoJson = json.optJSONObject("page_info");
        // Without page_info, the default PageInfo reports no further pages and an empty last id.
        PageInfo pageInfo = pageInfoJson != null ? PageInfo.fromJson(pageInfoJson) : new PageInfo();
        // Messages are parsed first, so a bad message throws before a missing result is noticed.
        return new MessageListResult(ApiStatus.fromJson(json.getJSONObject("result")), messages, pageInfo);
    }

    public final PageInfo pageInfo;
}
