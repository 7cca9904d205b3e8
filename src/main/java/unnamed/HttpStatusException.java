/*
 * Signals an HTTP reply whose status code was not accepted, keeping that code for the caller.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int statusCode;

    HttpStatusException(int statusCode) {
        super("HTTP error: " + statusCode);
        this.statusCode = statusCode;
    }
}
