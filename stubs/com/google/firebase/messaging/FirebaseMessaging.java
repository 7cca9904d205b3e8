/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging and its upstream send, which needs the
 * push service that is not reachable here: messages handed to it are kept, in order, as sent.
 */
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static final List<RemoteMessage> sent = new ArrayList<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void send(RemoteMessage message) {
        synchronized (FirebaseMessaging.class) {
            sent.add(message);
        }
    }

    /** The messages sent so far, oldest first. */
    public static synchronized List<RemoteMessage> getSent() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
