/*
 * In-memory HttpResponse over bytes read from the disk cache. It always reports status 200 and a
 * JSON UTF-8 content type. It serves the body as a byte array, as a stream, or by writing it to an
 * output stream. Its header map starts empty, and nothing here fills it.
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

public final class CachedResponse implements HttpResponse {
    private final byte[] body;
    private final Map<String, List<String>> headers;

    CachedResponse(byte[] data) {
        this.body = data;
        this.headers = new HashMap();
    }

    @Override
    public final int getStatusCode() {
        return 200;
    }

    @Override
    public final String getHeader(String name) {
        // Names are lowercased with the US locale before lookup, so keys in the map must be
        // lowercase to match. Only the first value of a header is returned.
        List<String> headerValues = this.headers.get(name.toLowerCase(Locale.US));
        return headerValues != null ? headerValues.get(0) : null;
    }

    @Override
    public final boolean writeTo(OutputStream stream) throws IOException {
        if (this.body != null) {
            stream.write(this.body);
            return true;
        }
        // A null body writes nothing and returns false.
        return false;
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public final long getContentLength() {
        // A null body counts as length 0 rather than failing.
        return this.body == null ? 0L : (long) this.body.length;
    }

    @Override
    public final InputStream openStream() throws IOException {
        // Each call opens a new stream over the same array, so the body can be read more than
        // once.
        return this.body == null ? null : new ByteArrayInputStream(this.body);
    }

    @Override
    public final byte[] getBytes() {
        // Returns the stored array itself, so a caller that changes it changes this response's
        // body.
        return body;
    }
}
