package om;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's native library directory, which Robolectric's package manager leaves
 * unset: the app's own "lib" directory (the native library "om" has nothing in it to load).
 */
@Implements(className = "unnamed.DeviceInfo")
public class ShadowDeviceInfo {
    @Implementation
    protected static String getNativeLibDir(Context context) {
        return context.getDir("lib", 0).getPath();
    }
}
