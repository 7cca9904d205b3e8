/*
 * Static access to the hints switch. isAllowed blocks until the future completes, and it gives
 * false when no future is set or the wait is interrupted or fails.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class HintsAllowedHolder {

    public static Future<Boolean> allowedFuture;

    public static boolean isAllowed() {
        boolean result = false;
        if (allowedFuture != null) {
            try {
                result = allowedFuture.get();
            } catch (InterruptedException | ExecutionException e) {
            }
        }
        return result;
    }
}
