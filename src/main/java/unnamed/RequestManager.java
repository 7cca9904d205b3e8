/*
 * Sends request configurations through the app request queue and merges duplicate loads. A
 * cacheable request joins a running cacheable request for the same URL by adding its listener.
 * Otherwise the factory makes a new request, which is tracked and queued. fetch and fetchJson
 * first wrap the caller's callback in FeedResponseHandler or JsonResponseHandler.
 */
package unnamed;

import java.net.CookieManager;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestManager {

    private static final String TAG = RequestManager.class.getSimpleName();
    private final CookieManager cookieManager;
    /**
     * Weak keys let a request leave the set once nothing else references it; finished entries
     * still present are skipped by the finished check.
     */
    private final Set<CallbackRequest> activeRequests = Collections.newSetFromMap(new WeakHashMap<CallbackRequest, Boolean>());
    private final RequestFactory requestFactory;

    public RequestManager(CookieManager cookieManager, RequestFactory requestFactory) {
        this.cookieManager = cookieManager;
        this.requestFactory = requestFactory;
    }

    private void execute(RequestConfig2 requestConfig, RequestListener listener) {
        CallbackRequest callbackReq = null;
        // Only a cacheable request may join an unfinished cacheable request for the same URL, and
        // a forced reload never does.
        if (requestConfig.cacheEnabled && !requestConfig.forceReload) callbackReq:
        {
            Iterator<CallbackRequest> it = activeRequests.iterator();
            while (it.hasNext()) {
                CallbackRequest element = it.next();
                if (requestConfig.url.equals(element.getUrl()) && element.cacheEnabled && !element.finished) {
                    callbackReq = element; //Indicates a similar request is already in progress
                    // Leaves the labeled block at the first match.
                    break callbackReq;
                }
            }
        }
        if (callbackReq != null) {
            callbackReq.addListener(listener);
            return;
        }
        CallbackRequest req = requestFactory.create(requestConfig, cookieManager);
        req.addListener(listener);
        activeRequests.add(req);
        AppContext.getRequestQueue().add(req);
    }

    public final void fetch(ApiRequest request, FeedCallback callback) {
        execute(request, new FeedResponseHandler(callback));
    }


    public final void fetchJson(JsonApiRequest request, JsonCallback callback) {
        execute(request, new JsonResponseHandler(callback));
    }
}
