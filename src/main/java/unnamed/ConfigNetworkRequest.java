/*
 * POSTs a prepared JSON body as a config request and ties its outcome to the feedback store. On a
 * response, it first runs the completion task, which ConfigRequestCallback supplies as the
 * cold-start reset, then flushes feedback with true, and only then lets the base class handle the
 * response. On an error, it flushes feedback with false before the base error handling runs.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;

final class ConfigNetworkRequest extends JsonStringRequest {

    private final FeedbackManager feedbackStore;
    private final String body;
    private final FeedbackBundle feedback;
    private final Runnable onComplete;

    ConfigNetworkRequest(CookieManager cookieManager, String clientId, ValueConsumer<String> callback,
                         String body, FeedbackManager feedbackManager, FeedbackBundle feedbackBundle,
                         Runnable coldStartReset) {
        super(cookieManager, clientId, callback, HttpMethod2.POST);
        this.body = body;
        this.feedback = feedbackBundle;
        this.feedbackStore = feedbackManager;
        this.onComplete = coldStartReset;
    }

    @Override
    protected void setSink(HeaderEditor headerEditor) {
        super.setSink(headerEditor);
        headerEditor.addHeader("content-type", "application/json; charset=UTF-8");
        headerEditor.addHeader("user-agent", UserAgentProvider.getUserAgent());
        headerEditor.setBody(body);
    }

    @Override
    protected void onError(boolean cooldown, String message) {
        feedbackStore.flush(false);
        super.onError(cooldown, message);
    }

    @Override
    protected boolean onResponse(HttpResponse response) throws IOException {
        // Runs before the base response handling, so coldStart is already cleared even if that
        // handling throws.
        onComplete.run();
        feedbackStore.flush(true);
        return super.onResponse(response);
    }
}
