/*
 * Routes list requests and plain API requests once the owner reports it is ready. Cached list
 * requests are served from the cache manager. Other requests go to the network executor after a
 * connectivity check, and network-and-cache requests also write successful responses back to the
 * cache. Cache work is queued while the cache is pending and runs on the shared executor once it
 * is ready. When the cache has failed, a read is reported as a failure on the UI thread.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestDispatcher {
    final ClipApi owner;
    private final ApiRequestExecutor executor;

    public RequestDispatcher(ClipApi clipApi, ApiRequestExecutor responseHandler3) {
        this.owner = clipApi;
        this.executor = responseHandler3;
    }

    final void dispatch(final ClipListRequest request, final JsonCallback callback, ApiResultCallback<?> resultCallback) {
        // When the owner is not ready, nothing is dispatched here.
        if (this.owner.checkReady(resultCallback)) {
            // CACHED requests never touch the network.
            if (request.pageMode == RequestType.CACHED) {
                if (this.owner.checkReady(resultCallback)) {
                    CacheManager instance = CacheManager.getInstance();
                    UiThreads.init();
                    // Reads made while the cache is pending wait in pendingTasks; a ready cache
                    // runs them now on the app executor.
                    if (instance.status == ExecutionMode.PENDING) {
                        instance.pendingTasks.add(new CacheReadTask(instance, request, callback));
                    } else if (instance.status == ExecutionMode.READY) {
                        AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), new CacheReadTask(instance, request, callback), new Void[0]);
                    } else if (instance.status == ExecutionMode.FAILED) {
                        // A failed cache is reported through the JSON callback on the UI thread.
                        UiThreads.post(new CacheInitFailure(callback));
                    }
                }
            } else if (ClipApi.checkNetwork(resultCallback)) {
                if (request.pageMode == RequestType.NETWORK_CACHE) {
                    // The wrapper passes each result to the caller's callback first, then caches
                    // only status-200 responses.
                    this.executor.onRequestSent(request, new JsonCallback() {
                        @Override
                        public final void onSuccess(HttpResponse httpResponse, JSONObject json) throws JSONException {
                            callback.onSuccess(httpResponse, json);
                            if (httpResponse.getStatusCode() == 200) {
                                ClipListRequest clipListRequest = request;
                                if (httpResponse.getStatusCode() == 200) {
                                    CacheManager instance = CacheManager.getInstance();
                                    UiThreads.init();
                                    if (instance.status == ExecutionMode.PENDING) {
                                        // Writes made while the cache is pending are queued like
                                        // reads; with a failed cache the response is not stored.
                                        instance.pendingTasks.add(new CacheWriteTask(instance, clipListRequest, httpResponse));
                                    } else if (instance.status == ExecutionMode.READY) {
                                        AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(), new CacheWriteTask(instance, clipListRequest, httpResponse), new Void[0]);
                                    } else {
                                        int executionMode = ExecutionMode.FAILED;
                                    }
                                }
                            }
                        }

                        @Override
                        public final void onResult(boolean flag, String message) {
                            callback.onResult(flag, message);
                        }
                    });
                } else {
                    // Plain network requests pass the caller's callback through unchanged.
                    this.executor.onRequestSent(request, callback);
                }
            }
        }
    }

    final void dispatchRequest(JsonApiRequest jsonApiRequest, JsonCallback jsonCallback, ApiResultCallback<?> resultCallback) {
        // Non-list requests skip the cache and need both readiness and a network connection.
        if (this.owner.checkReady(resultCallback) && ClipApi.checkNetwork(resultCallback)) {
            this.executor.onRequestSent(jsonApiRequest, jsonCallback);
        }
    }
}
