package om;

import com.opera.android.utilities.GURL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of GURL (native library "om"): forwards them to UrlStore.
 */
@Implements(GURL.class)
public class ShadowGURL {
    @Implementation
    protected static long nativeInit(String url) {
        return UrlStore.init(url);
    }

    @Implementation
    protected static boolean nativeIsValid(long ptr) {
        return UrlStore.isValid(ptr);
    }

    @Implementation
    protected static String nativeGetSpec(long ptr) {
        return UrlStore.spec(ptr);
    }
}
