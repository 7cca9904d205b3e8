/*
 * Stand-in for the Leanplum SDK (a marketing-message service that cannot be reached here): only
 * the members the app calls. Nothing is sent anywhere; the arguments of one triggered action.
 */
package com.leanplum;

import java.util.Map;

public final class ActionContext {
    private final Map<String, Object> args;

    public ActionContext(Map<String, Object> args) {
        this.args = args;
    }

    public String stringNamed(String name) {
        Object value = args.get(name);
        return value != null ? value.toString() : null;
    }
}
