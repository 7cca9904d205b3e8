/*
 * Parses a single-object API response, starting with its mandatory result status. On a zero code,
 * the content object goes to the wrapped parser. The parsed value is tagged with the request id
 * when it is BaseContent.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleResultParser<K> implements JsonParser {
    public JsonParser<K> parser;

    public SingleResultParser(JsonParser<K> jsonParser) {
        this.parser = jsonParser;
    }

    @Override
    public final Object parse(JSONObject json) throws JSONException {
        ApiResult2 apiResult2;
        JSONObject resultJson = json.optJSONObject("result");
        String requestId = json.optString("request_id");
        if (resultJson == null) {
            throw new JSONException("result info can't be empty for a api result.");
        }
        ApiError apiError = ApiError.PARSER.parse(resultJson);
        // A non-zero code gives a null payload, so ApiResponseHandler reports the status as an
        // error.
        if (apiError.code != 0) {
            apiResult2 = new ApiResult2(apiError, null);
        } else if (this.parser != null) {
            // A missing content object is passed as null to the wrapped parser.
            K content = this.parser.parse(json.optJSONObject("content"));
            // Unlike the list parser, no random id is made here; an empty request id leaves the
            // note unset.
            if (!TextUtils.isEmpty(requestId) && content instanceof BaseContent) {
                ((BaseContent) content).setFeedbackNote(requestId);
            }
            apiResult2 = new ApiResult2(apiError, content);
        } else {
            apiResult2 = new ApiResult2(apiError, null);
        }
        return apiResult2;
    }
}
