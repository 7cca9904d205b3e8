/*
 * JSON API request that adds an authorization header carrying the credentials' text after the
 * parent's headers are applied. The constructors mirror the parent's plain, method-taking and
 * body-carrying forms.
 */
package unnamed;

public final class AuthorizedRequest extends JsonApiRequest {
    private final UserContent credentials;

    public AuthorizedRequest(final UserContent credentials, final String url) {
        super(url);
        this.credentials = credentials;
    }

    public AuthorizedRequest(final UserContent credentials, final String url, final int method) {
        super(url, method);
        this.credentials = credentials;
    }

    public AuthorizedRequest(final UserContent credentials, final String url, final String contentType, final String content) {
        super(url, contentType, content);
        this.credentials = credentials;
    }

    @Override
    public final void applyHeaders(final HeaderEditor headerEditor) {
        super.applyHeaders(headerEditor);
        // Null credentials send the request without an authorization header.
        if (this.credentials != null) {
            headerEditor.setHeader("authorization", this.credentials.text);
        }
    }
}
