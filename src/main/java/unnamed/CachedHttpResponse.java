/*
 * Holds an HTTP response in memory: a status code, a header map with lowercased names, and the
 * fully read body. The body accessors treat an empty body as absent, while getContentLength still
 * returns zero for it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CachedHttpResponse implements HttpResponse {
    private final byte[] body;
    private final Map<String, List<String>> headers;
    private final int statusCode;

    CachedHttpResponse(int responseCode, Map<String, List<String>> headers, byte[] data) {
        this.statusCode = responseCode;
        this.headers = normalizeHeaders(headers);
        this.body = data;
    }

    /**
     * Copies the headers with names lowercased under Locale.US, so lookups ignore case and don't
     * depend on the device locale. Entries with a null name, such as HttpURLConnection's status
     * line, are dropped. When two names differ only in case, the one the iteration visits last
     * wins.
     */
    private static Map<String, List<String>> normalizeHeaders(Map<String, List<String>> headers) {
        Map<String, List<String>> newHeaders = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (key != null) {
                    newHeaders.put(key.toLowerCase(Locale.US), entry.getValue());
                }
            }
        }
        return newHeaders;
    }

    @Override
    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final String getHeader(String name) {
        // The name is lowercased the same way, so Content-Type and content-type find the same
        // entry. Only the first value is returned.
        List<String> value = this.headers.get(name.toLowerCase(Locale.US));
        return value != null ? value.get(0) : null;
    }

    @Override
    public final boolean writeBodyTo(OutputStream outStream) throws IOException {
        // body must not be null, because its length is read without a check.
        if (this.body.length == 0) {
            return false;
        }
        outStream.write(this.body);
        return true;
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getContentType() {
        return getHeader("content-type");
    }

    @Override
    public final long getContentLength() {
        return (long) this.body.length;
    }

    @Override
    public final InputStream openBody() throws IOException {
        return this.body.length == 0 ? null : new ByteArrayInputStream(this.body);
    }

    @Override
    public final byte[] getBodyBytes() {
        return this.body.length == 0 ? null : this.body;
    }
}
