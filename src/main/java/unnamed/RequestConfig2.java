/*
 * Holds the URL, port, headers, body and connection settings from which CallbackRequest builds and
 * sends a request.
 */
package unnamed;

/**
 * Request configuration data class
 */
public class RequestConfig2 {
    final String url;
    private final String acceptHeader;
    final int port;
    private final String contentType;
    private final String body;

    public boolean cacheEnabled;
    /** A forced reload never joins a request for the same URL that is already under way. */
    public boolean forceReload;
    /**
     * connectionCount and timeoutSeconds feed the request options; a timeoutSeconds of zero or
     * less makes CallbackRequest use retry options without a timeout.
     */
    public int connectionCount = 1;
    public int timeoutSeconds = 15;
    public boolean secure;

    public RequestConfig2(String url, String acceptHeader, int port, String contentType, String body) {
        this.url = url;
        this.acceptHeader = acceptHeader;
        this.port = port;
        this.contentType = contentType;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void applyHeaders(HeaderEditor headers) {
        if (acceptHeader != null) {
            headers.setHeader("accept", acceptHeader);
        }
        String body = getBody();
        if (body != null) {
            // A content type is sent only together with a body, with the charset appended:
            // "text/plain" becomes "text/plain; charset=UTF-8".
            if (contentType != null) {
                headers.setHeader("content-type", contentType + "; charset=UTF-8");
            }
            headers.setBody(body);
        }
    }

    public boolean allowsCompression(CompressionMode2 compressionMode) {
        // Accepts every compression mode.
        return true;
    }
}
