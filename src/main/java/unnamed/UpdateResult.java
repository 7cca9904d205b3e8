/*
 * Event value for one network result of the update flow. The first field carries a ResultKind
 * constant: PROMPT, BUILD_INFO or DOWNLOAD. errorCode holds either an HTTP status or a negative
 * code derived from an IOException. Download results also carry a byte range. Each factory fixes
 * the kind for one stage.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class UpdateResult {
    public final int statusCode;
    public final int errorCode;
    public final boolean ok;
    public final boolean notModified;
    public final long rangeStart;
    public final long rangeEnd;

    /**
     * Always ok. status() passes its flag here, and it is stored in notModified unchanged.
     */
    private UpdateResult(int statusCode, int errorCode, boolean notModified) {
        this(statusCode, true, errorCode, notModified, 0, 0);
    }

    private UpdateResult(int statusCode, boolean ok, int errorCode) {
        this(statusCode, ok, errorCode, false, 0, 0);
    }

    private UpdateResult(int statusCode, boolean ok, int errorCode, boolean notModified, long rangeStart, long rangeEnd) {
        this.statusCode = statusCode;
        this.ok = ok;
        this.errorCode = errorCode;
        this.notModified = notModified;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Example: a SocketTimeoutException gives -1, an unreachable or unknown host -2, a
     * NotHttpsException -4, and any other IOException -3.
     */
    private static int errorCodeFor(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return -1;
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException
                || e instanceof UnknownHostException) {
            return -2;
        }
        if (e instanceof NotHttpsException) {
            return -4;
        }
        return -3;
    }

    /**
     * -10 marks a failure with no HTTP status or exception, and is shared with failure() and
     * rangeOnly().
     */
    static UpdateResult unknownError() {
        return new UpdateResult(ResultKind.PROMPT, false, -10);
    }

    static UpdateResult ok(int statusCode) {
        return new UpdateResult(ResultKind.PROMPT, true, statusCode);
    }

    /**
     * Successful download result covering bytes start to end.
     */
    public static UpdateResult range(int statusCode, long start, long end) {
        return new UpdateResult(ResultKind.DOWNLOAD, true, statusCode, false, start, end);
    }

    static UpdateResult failed(int statusCode, IOException e) {
        // An exception takes precedence over the status: failed(0, timeout) gives -1, while
        // failed(500, null) gives 500.
        return new UpdateResult(ResultKind.PROMPT, false, e != null ? errorCodeFor(e) : statusCode);
    }

    public static UpdateResult failedRange(int statusCode, IOException e, long start, long end) {
        return new UpdateResult(ResultKind.DOWNLOAD, false, e != null ? errorCodeFor(e) : statusCode, false, start, end);
    }

    static UpdateResult status(int statusCode, boolean modified) {
        return new UpdateResult(ResultKind.BUILD_INFO, statusCode, modified);
    }

    public static UpdateResult rangeOnly( long start, long end) {
        return new UpdateResult(ResultKind.DOWNLOAD, false, -10, false, start, end);
    }

    static UpdateResult failure() {
        return new UpdateResult(ResultKind.BUILD_INFO, false, -10);
    }

    static UpdateResult statusFailed(int statusCode, IOException e) {
        return new UpdateResult(ResultKind.BUILD_INFO, false, e != null ? errorCodeFor(e) : statusCode);
    }
}
