// Stand-in for the audience network ads SDK's initializer (the SDK's network part is not served by
// any registry): records that the SDK was initialized with the application context.
package unnamed;

import android.content.Context;

public final class AdSdkInitializer {
    private static Context applicationContext;

    private AdSdkInitializer() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
