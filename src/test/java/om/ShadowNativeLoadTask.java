package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for loading the main native library ("om"): the shadows are its code, so it loads. */
@Implements(className = "unnamed.NativeLoadTask")
public class ShadowNativeLoadTask {
    @Implementation
    protected final Throwable loadInBackground() {
        return null;
    }
}
