/*
 * Holds a multipart upload's boundary, delimiter line, connection and gzip stream. finish closes
 * the stream quietly, records the response code (otherwise left at 500) and always disconnects.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

public final class MultipartWriter {
    public final static long TIMEOUT = TimeUnit.SECONDS.toMillis(10);
    public String boundary = "";
    public String boundaryLine = "--\r\n";
    public HttpConnection encoder = null;
    public GZIPOutputStream gzipStream = null;
    public int responseCode = 500;

    public final void finish() throws IOException {
        IoUtils.closeQuietly(this.gzipStream);
        if (this.encoder != null) {
            try {
                this.responseCode = this.encoder.getResponseCode();
            } finally {
                this.encoder.disconnect();
            }
        }
    }

    public final void setBoundary(String boundary) {
        this.boundary = boundary;
        // E.g. boundary abc gives the line --abc followed by CRLF.
        this.boundaryLine = "--" + this.boundary + "\r\n";
    }
}
