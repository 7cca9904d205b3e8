/*
 * Relays a request's outcome to a JsonCallback and does nothing when there is none. A completed
 * response's body is parsed by JsonParseTask on AppContext's executor. A null body yields
 * onResult(false, "Empty data"), and a task the executor refuses yields onResult(true, "Executor
 * is full").
 */
package unnamed;

import java.io.IOException;

final class JsonResponseHandler extends RequestListener {

    private final JsonCallback callback;

    JsonResponseHandler(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponseComplete(HttpResponse response) throws IOException {
        if (callback != null) {
            byte[] rawResponse = response.getBodyBytes();
            if (rawResponse == null) {
                callback.onResult(false, "Empty data");
            } else {
                boolean accepted = AsyncTaskHelper.executeOnExecutorSafely(AppContext.getExecutor(),
                        new JsonParseTask(callback, response, rawResponse), new Void[0]);
                if (!accepted) {
                    callback.onResult(true, "Executor is full");
                }
            }
        }
    }

    @Override
    final boolean shouldRemove(HttpResponse response) throws IOException {
        return callback != null && callback.acceptsData(response);
    }

    @Override
    public final boolean failsPrecondition(HttpResponse response) {
        return callback != null && callback.acceptsError(response);
    }

    @Override
    public final void onFinished(boolean exhausted, String error) {
        if (callback != null) {
            callback.onResult(exhausted, error);
        }
    }
}
