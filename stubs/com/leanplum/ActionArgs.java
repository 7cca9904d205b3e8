/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; the arguments an action template declares.
 */
package com.leanplum;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionArgs {
    final Map<String, Object> args = new LinkedHashMap<>();

    public ActionArgs with(String name, Object defaultValue) {
        args.put(name, defaultValue);
        return this;
    }
}
