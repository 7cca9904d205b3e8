// Stand-in for the AppsFlyer attribution SDK (com.appsflyer), which is not served: only the members
// that the app calls, written from those calls. No attribution server is reached.
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide SDK options, set by name.
 */
public class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final Map<String, Object> values = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String key, boolean value) {
        values.put(key, value);
    }

    public synchronized void set(String key, String value) {
        values.put(key, value);
    }
}
