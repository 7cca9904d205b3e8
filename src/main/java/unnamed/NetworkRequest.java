package unnamed;

final class NetworkRequest extends ApiRequest {

    NetworkRequest(String url, String body) {
        super(url, "application/json", body);
    }

    @Override
    protected final void addHeaders(HeaderEditor editor) {
        super.addHeaders(editor);
        // Added on top of the base headers to mark feedback requests.
        editor.setHeader("x-opera-mini-newsfeed-feedback", "1");
    }
}
