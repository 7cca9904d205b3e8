/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (no push service is reachable here): one
 * push message, as the extras of the intent that delivered it.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    /** The message as delivered: its data fields plus the "from" sender and "google." keys. */
    public final Bundle a;
    /** The notification part of the message, once read (set by the app). */
    public Notification b;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle;
    }

    /** The message's data fields: the string values, without the sender and the "google." keys. */
    public Map<String, String> a() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : a.keySet()) {
                Object value = a.get(key);
                if (value instanceof String && !key.equals("from") && !key.equals("collapse_key")
                        && !key.startsWith("google.")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }

    /**
     * Stand-in for RemoteMessage.Builder (no push service is reachable here): builds one upstream
     * message for a receiver, with its "google." extras and data fields.
     */
    public static class Builder {
        final String to;
        /** The "google." fields of the message, such as its message id. */
        private final Bundle extras = new Bundle();
        /** The message's data fields. */
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            extras.putString("google.message_id", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            Bundle bundle = new Bundle(extras);
            for (Map.Entry<String, String> field : data.entrySet()) {
                bundle.putString(field.getKey(), field.getValue());
            }
            bundle.putString("google.to", to);
            return new RemoteMessage(bundle);
        }
    }

    /** The notification part of a message: what the system shows for it by itself. */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(Bundle bundle) {
            this.title = bundle.getString("gcm.notification.title");
            this.body = bundle.getString("gcm.notification.body");
        }
    }
}
