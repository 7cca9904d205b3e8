package om;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for loading the native libraries (native library "om"): the stand-in's native code is
 * these shadows, so there is nothing to load, and the unpacked main library is a file that is
 * always there.
 */
@Implements(className = "unnamed.NativeLibLoader")
public class ShadowNativeLibLoader {
    @Implementation
    protected static void loadLibrary(String name) {
    }

    @Implementation
    protected final File getMiniLibFile() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getDir("libs", 0), "libmini.so");
        file.createNewFile();
        return file;
    }
}
