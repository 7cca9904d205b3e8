package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * A response as seen by caches and handlers: status, headers, and the body as bytes, a stream, or
 * written to an output stream.
 */
public interface HttpResponse {
    // The callers and implementations name the body accessors in two or three ways; each form
    // falls back on another, so an implementation overrides one form of each.
    default byte[] getBodyBytes() {
        return getBytes();
    }

    default byte[] getBytes() {
        return getBodyBytes();
    }

    default byte[] getBody() {
        return getBodyBytes();
    }

    String getContentType();

    String getHeader(String str);

    Map<String, List<String>> getHeaders();

    long getContentLength();

    default long contentLength() {
        return getContentLength();
    }

    default InputStream openBody() throws IOException {
        return openStream();
    }

    default InputStream openStream() throws IOException {
        return openBody();
    }

    default InputStream getBodyStream() throws IOException {
        return openBody();
    }

    default InputStream getStream() throws IOException {
        return openBody();
    }

    int getStatusCode();

    default boolean writeBodyTo(OutputStream outputStream) throws IOException {
        return writeTo(outputStream);
    }

    default boolean writeTo(OutputStream outputStream) throws IOException {
        return writeBodyTo(outputStream);
    }
}
