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
    byte[] getBodyBytes();

    String getContentType();

    String getHeader(String str);

    Map<String, List<String>> getHeaders();

    long getContentLength();

    InputStream openBody() throws IOException;

    int getStatusCode();

    boolean writeBodyTo(OutputStream outputStream) throws IOException;
}
