/*
 * Stand-in for the start of the Facebook SDK (its servers cannot be reached here): it keeps the
 * application id and the context it is given, and starts nothing.
 */
package unnamed;

import android.content.Context;

public final class SdkInitializer {
    private static String appId;
    private static Context applicationContext;

    private SdkInitializer() {
    }

    public static synchronized void setAppId(String id) {
        appId = id;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
