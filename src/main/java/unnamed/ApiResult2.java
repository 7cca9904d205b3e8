/*
 * Holds a parsed API status together with its payload, and can stamp a request id onto parsed
 * content.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public final class ApiResult2<T> {
    public ApiError status;
    public T payload;

    ApiResult2(ApiError status, T payload) {
        this.status = status;
        this.payload = payload;
    }

    /**
     * The first branch wins: with a non-empty id, any BaseContent is stamped and not descended
     * into. Only an object that fails that test and is a SlideGroup has its items processed
     * recursively.
     */
    static void attachRequestId(String requestId, Object obj) {
        if (!TextUtils.isEmpty(requestId) && (obj instanceof BaseContent)) {
            ((BaseContent) obj).setFeedbackNote(requestId);
        } else if (obj instanceof SlideGroup) {
            List list = ((SlideGroup) obj).items;
            if (list != null && !list.isEmpty()) {
                for (Object item : list) {
                    attachRequestId(requestId, item);
                }
            }
        }
    }
}
