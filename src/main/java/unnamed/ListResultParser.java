/*
 * Parses a paged list API response, starting with its mandatory result status. On a zero code,
 * each entry of content goes through the type-keyed parser registry, and the results form a
 * PagedList with its page info. Each parsed item is stamped with the response's request id, or
 * with a random one when none was sent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListResultParser implements JsonParser {
    @Override
    public final Object parse(JSONObject json) throws JSONException {
        ApiResult2 apiResult2;
        JSONObject resultJson = json.optJSONObject("result");
        if (resultJson == null) {
            throw new JSONException("result info can't be empty for a api result.");
        }
        ApiError apiError = ApiError.PARSER.parse(resultJson);
        String requestId = json.optString("request_id");
        // A random UUID replaces a missing or empty request_id, so stamping always has a non-empty
        // id.
        if (TextUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
        }
        // A non-zero code yields the shared empty list, and ApiResponseHandler then reports the
        // status as an error.
        if (apiError.code != 0) {
            apiResult2 = new ApiResult2(apiError, PagedList.EMPTY);
        } else {
            JSONArray content = json.optJSONArray("content");
            // A success without a content array still returns the shared empty list, not an error.
            if (content == null) {
                apiResult2 = new ApiResult2(apiError, PagedList.EMPTY);
            } else {
                JSONObject pageInfoJson = json.optJSONObject("page_info");
                // Without page_info the page is treated as the last one: no more pages, no next
                // id, a total of 0.
                PageInfo2 pageInfo2 = pageInfoJson != null ? PageInfo2.PARSER.parse(pageInfoJson) : new PageInfo2(false, null, 0);
                List items = new ArrayList(content.length());
                int i = 0;
                while (i < content.length()) {
                    // Entries the registry cannot parse come back null and are skipped, so the
                    // list can be shorter than content. getJSONObject throws for a non-object
                    // entry, which fails the whole parse.
                    BaseModel item = ParserRegistry.getInstance().parseItem(content.getJSONObject(i));
                    if (item != null) {
                        ApiResult2.attachRequestId(requestId, item);
                        items.add(item);
                    }
                    i++;
                }
                apiResult2 = new ApiResult2(apiError, new PagedList(items, pageInfo2));
            }
        }
        return apiResult2;
    }
}
