package om;

import com.opera.android.turbo.TurboInterceptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native request interceptor (native library "om"): there is none, so it is
 * never active.
 */
@Implements(TurboInterceptor.class)
public class ShadowTurboInterceptor {
    @Implementation
    protected static boolean nativeIsActive() {
        return false;
    }
}
