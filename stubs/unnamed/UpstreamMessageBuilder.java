/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage.Builder (no push service is reachable
 * here): builds one upstream message for a receiver, with its "google." extras and data fields.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UpstreamMessageBuilder {
    final String to;
    /** The "google." fields of the message, such as its message id. */
    public final Bundle extras = new Bundle();
    /** The message's data fields. */
    public final Map<String, String> data = new LinkedHashMap<>();

    public UpstreamMessageBuilder(String to) {
        this.to = to;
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
