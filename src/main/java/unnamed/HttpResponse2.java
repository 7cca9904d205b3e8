/*
 * Holds a complete HTTP response in memory: a status code, a header map whose keys are looked up
 * in lowercase, and an optional body byte array. The copy constructor takes a snapshot of any
 * HttpResponse and adds a date header set to the current time when the source has none. The
 * getters then read those fields without any further state.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class HttpResponse2 implements HttpResponse {
  final int statusCode;
  private final Map<String, List<String>> headers;
  final byte[] body;
  HttpResponse2(int statusCode, Map<String, List<String>> headers, byte[] body) {
    this.statusCode = statusCode;
    this.headers = headers;
    this.body = body;
  }
  HttpResponse2(HttpResponse response) {
    this.statusCode = response.getStatusCode();
    Map<String, List<String>> responseHeaders = response.getHeaders();
    // When a date key is present, the source's map object is kept as it is. Otherwise a HashMap
    // copy receives the header, so the source map is left unchanged.
    if (responseHeaders.containsKey("date")) {
      this.headers = responseHeaders;
    } else {
      this.headers = new HashMap<>(responseHeaders);
      this.headers.put("date", Collections.singletonList(DateFormats.format(new Date())));
    }
    this.body = response.getBodyBytes();
  }
  @Override public final int getStatusCode() {
    return statusCode;
  }
  @Override public final String getHeader(String name) {
    String value = null;
    // Names are lowercased with Locale.US, so the result does not depend on the device locale.
    // Only the first of several values is returned, and null when the header is absent.
    List<String> values = headers.get(name.toLowerCase(Locale.US));
    if (values != null) {
      value = values.get(0);
    }
    return value;
  }
  /**
   * Returns false, and writes nothing, when there is no body.
   */
  @Override public final boolean writeBodyTo(OutputStream output) throws IOException {
    boolean written = false;
    if (body != null) {
      output.write(body);
      written = true;
    }
    return written;
  }
  @Override public final Map<String, List<String>> getHeaders() {
    return headers;
  }
  @Override public final String getContentType() {
    return getHeader("content-type");
  }
  @Override public final long getContentLength() {
    // A missing body counts as length 0, while openBody returns null for it.
    return body != null ? body.length : 0;
  }
  @Override public final InputStream openBody() throws IOException {
    return body != null ? new ByteArrayInputStream(body) : null;
  }
  @Override public final byte[] getBodyBytes() {
    return body;
  }
}
