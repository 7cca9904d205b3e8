package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A response whose body has been read into memory, so it can be read any number of times (as the
 * response caches need).
 */
final class BufferedResponse implements HttpResponse {
    final int statusCode;
    final byte[] body;
    private final Map<String, List<String>> headers;

    BufferedResponse(HttpResponse response) {
        this.statusCode = response.getStatusCode();
        byte[] bytes = response.getBodyBytes();
        this.body = bytes != null ? bytes : new byte[0];
        Map<String, List<String>> copy = new HashMap<>();
        Map<String, List<String>> original = response.getHeaders();
        if (original != null) {
            for (Map.Entry<String, List<String>> entry : original.entrySet()) {
                if (entry.getKey() != null) {
                    copy.put(entry.getKey().toLowerCase(Locale.US), entry.getValue());
                }
            }
        }
        this.headers = copy;
    }

    @Override
    public byte[] getBodyBytes() {
        return body;
    }

    @Override
    public String getContentType() {
        return getHeader("content-type");
    }

    @Override
    public String getHeader(String name) {
        List<String> values = headers.get(name.toLowerCase(Locale.US));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public long getContentLength() {
        return body.length;
    }

    @Override
    public InputStream openBody() {
        return new ByteArrayInputStream(body);
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean writeBodyTo(OutputStream out) throws IOException {
        out.write(body);
        return true;
    }
}
