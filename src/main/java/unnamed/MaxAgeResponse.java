package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Wraps a response, replacing its caching headers with a fixed max-age.
 */
final class MaxAgeResponse implements HttpResponse {
    private final HttpResponse delegate;
    /**
     * A snapshot taken at construction; later changes to the wrapped response's headers are not
     * seen.
     */
    private final Map<String, List<String>> headers;

    MaxAgeResponse(HttpResponse httpResponse, long j) {
        this.delegate = httpResponse;
        this.headers = new HashMap();
        HashSet hashSet = new HashSet();
        hashSet.add("cache-control");
        hashSet.add("pragma");
        hashSet.add("expires");
        for (Map.Entry<String, List<String>> entry : httpResponse.getHeaders().entrySet()) {
            // The match is case-sensitive, so only lowercase header names are dropped; e.g.
            // "Expires" would be kept.
            if (!hashSet.contains(entry.getKey())) {
                this.headers.put(entry.getKey(), entry.getValue());
            }
        }
        // With j = 3600 the value becomes "max-age=3600", replacing any cache-control the wrapped
        // response had.
        this.headers.put("cache-control", Collections.singletonList("max-age=" + j));
        if (!this.headers.containsKey("date")) {
            this.headers.put("date", Collections.singletonList(DateFormats.format(new Date())));
        }
    }

    @Override
    public final int getStatusCode() {
        return this.delegate.getStatusCode();
    }

    @Override
    public final String getHeader(String str) {
        // Only the query is lowercased, so names stored with capitals are not found here; the
        // first value of a header is returned.
        List<String> list = this.headers.get(str.toLowerCase(Locale.US));
        if (list != null) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public final boolean writeBodyTo(OutputStream outputStream) throws IOException {
        return this.delegate.writeBodyTo(outputStream);
    }

    @Override
    public final Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getContentType() {
        // Content type comes from the wrapped response, not from the copied map.
        return this.delegate.getContentType();
    }

    @Override
    public final long getContentLength() {
        return this.delegate.getContentLength();
    }

    @Override
    public final InputStream openBody() throws IOException {
        return this.delegate.openBody();
    }

    @Override
    public final byte[] getBodyBytes() {
        return this.delegate.getBodyBytes();
    }
}
