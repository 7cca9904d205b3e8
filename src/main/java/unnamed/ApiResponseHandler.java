/*
 * Turns a raw JSON HTTP callback into a typed result callback. The parser turns the response body
 * into an ApiResult2, and its status picks the delegate's onSuccess or onError. A result reported
 * through onResult reaches the delegate as an ApiError with code -2 and the given message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class ApiResponseHandler<T> extends JsonCallback {
    final ClipApi owner;
    public JsonParser<ApiResult2<T>> parser;
    public ApiResultCallback<T> callback;

    public ApiResponseHandler(ClipApi clipApi, JsonParser jsonParser, ApiResultCallback resultCallback) {
        this.owner = clipApi;
        this.parser = jsonParser;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse, JSONObject json) throws JSONException {
        // With no callback registered, the body is not even parsed.
        if (this.callback != null) {
            ApiResult2 apiResult = (ApiResult2) this.parser.parse(json);
            // A null parse result produces no callback at all.
            if (apiResult != null) {
                // A zero status code with a null payload still counts as an error, so onSuccess
                // never receives null.
                if (apiResult.status.code != 0 || apiResult.payload == null) {
                    this.callback.onError(apiResult.status);
                } else {
                    this.callback.onSuccess((T) apiResult.payload);
                }
            }
        }
    }

    @Override
    public final void onResult(boolean flag, String message) {
        if (this.callback != null) {
            this.callback.onError(new ApiError(-2, message));
        }
    }
}
