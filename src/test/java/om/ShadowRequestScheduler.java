package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native side of unnamed.RequestScheduler (library "om"): cancelling a request
 * stops its fetch (see {@link ShadowNativeRequest}) from being handed back.
 */
@Implements(className = "unnamed.RequestScheduler")
public class ShadowRequestScheduler {
    @Implementation
    protected static void a(long handle) {
        ShadowNativeRequest.cancel(handle);
    }
}
