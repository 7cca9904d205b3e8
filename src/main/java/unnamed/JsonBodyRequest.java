/*
 * Builds on JsonStringRequest with the POST method, adding JSON content-type and user-agent
 * headers and then attaching the stored body text.
 */
package unnamed;

import java.net.CookieManager;

/**
 * Sends a JSON string as the request body
 */
final class JsonBodyRequest extends JsonStringRequest {
    private final String body;

    JsonBodyRequest(CookieManager cookieManager, String url, ValueConsumer<String> callback, String body) {
        super(cookieManager, url, callback, HttpMethod2.POST);
        this.body = body;
    }

    @Override
    protected final void setSink(HeaderEditor headerEditor) {
        // Runs the parent's header setup first, then adds these headers and the body.
        super.setSink(headerEditor);
        headerEditor.addHeader("content-type", "application/json; charset=UTF-8");
        headerEditor.addHeader("user-agent", UserAgentProvider.getUserAgent());
        headerEditor.setBody(body);
    }
}
