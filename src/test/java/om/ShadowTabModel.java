package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native side of the favorites' tab model (native library "om"): takes the base path. */
@Implements(className = "unnamed.TabModel")
public class ShadowTabModel {
    @Implementation
    protected static void a(String basePath) {
    }
}
