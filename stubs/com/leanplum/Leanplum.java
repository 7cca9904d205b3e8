/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; the calls keep the settings in memory and start callbacks report that the start did not succeed.
 */
package com.leanplum;

import android.content.Context;

import com.leanplum.callbacks.ActionCallback;
import com.leanplum.callbacks.StartCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Leanplum {
    private static Context context;
    private static String deviceId;
    private static final Map<String, Object> userAttributes = new HashMap<>();
    private static final Map<String, ActionCallback> actions = new HashMap<>();
    private static final List<StartCallback> startHandlers = new ArrayList<>();

    public static synchronized void setApplicationContext(Context appContext) {
        context = appContext != null ? appContext.getApplicationContext() : null;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setAppIdForDevelopmentMode(String appId, String accessKey) {
    }

    public static void setAppIdForProductionMode(String appId, String accessKey) {
    }

    public static void disableLocationCollection() {
    }

    public static synchronized void addStartResponseHandler(StartCallback callback) {
        startHandlers.add(callback);
    }

    /** Starting needs the Leanplum servers, so every start handler hears that it failed. */
    public static void start(Context appContext, String userId, Map<String, ?> attributes) {
        List<StartCallback> handlers;
        synchronized (Leanplum.class) {
            setApplicationContext(appContext);
            if (attributes != null) {
                userAttributes.putAll(attributes);
            }
            handlers = new ArrayList<>(startHandlers);
        }
        for (StartCallback handler : handlers) {
            handler.onResponse(false);
        }
    }

    public static synchronized void setUserAttributes(Map<String, ?> attributes) {
        userAttributes.putAll(attributes);
    }

    public static void track(String event) {
    }

    public static synchronized void defineAction(String name, int kind, ActionArgs args, ActionCallback callback) {
        actions.put(name, callback);
    }
}
