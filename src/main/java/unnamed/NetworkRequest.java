/*
 * Carries a JSON body and adds the newsfeed feedback header to the base headers.
 */
package unnamed;

final class NetworkRequest extends ApiRequest {

    NetworkRequest(String url, String body) {
        super(url, "application/json", body);
    }

    @Override
    public final void applyHeaders(HeaderEditor editor) {
        super.applyHeaders(editor);
        editor.setHeader("x-opera-mini-newsfeed-feedback", "1");
    }
}
