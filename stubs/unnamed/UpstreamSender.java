/*
 * Stand-in for Firebase Cloud Messaging's upstream send (FirebaseMessaging.send), which needs the
 * push service that is not reachable here: messages handed to it are kept, in order, as sent.
 */
package unnamed;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UpstreamSender {
    private static UpstreamSender instance;
    private static final List<RemoteMessage> sent = new ArrayList<>();

    private UpstreamSender() {
    }

    public static synchronized UpstreamSender getInstance() {
        if (instance == null) {
            instance = new UpstreamSender();
        }
        return instance;
    }

    public static synchronized void send(RemoteMessage message) {
        sent.add(message);
    }

    /** The messages sent so far, oldest first. */
    public static synchronized List<RemoteMessage> getSent() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
