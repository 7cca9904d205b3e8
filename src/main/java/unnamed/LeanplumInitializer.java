/*
 * Holds the campaign SDK session state that the attribute uploader uses: credentials, a user id
 * store, a started flag and attributes queued while not started. The constructor gives the SDK the
 * context and installs a push notification customizer.
 */
package unnamed;

import android.content.Context;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumPushService;

import java.util.HashMap;
import java.util.Map;

public final class LeanplumInitializer
{

    /**
     * Read by UserAttributeUploader.sendAttributes. While it is false, attributes are queued in
     * pendingAttributes instead of going to the SDK.
     */
    public boolean                started;
    public final UserIdStore                      userIdStore;
    public final String                           appId;
    public final String                           accessKey;
    public final boolean                          debug;
    /**
     * A plain HashMap. A later value for the same key replaces the earlier one.
     */
    public final Map<String, Object> pendingAttributes;
    /** The campaign SDK's attributes for the usage report. */
    public final LeanplumAttributes sdk = new LeanplumAttributes();
    /**
     * Whether the app's own notifications switch is offered; off unless the campaign service turns it on.
     */
    public final FeatureFlag operaNotifications =
            new AbstractFeatureFlag("opera_notifications", "Opera notifications",
                    "Offers the app's own notifications switch in the notification settings", false);

    public LeanplumInitializer(Context context, String appId, final String accessKey)
    {
        this.pendingAttributes = new HashMap<>();
        this.userIdStore = new UserIdStore(context);
        this.appId = appId;
        this.accessKey = accessKey;
        this.debug = false;
        // Done in the constructor, so the SDK has a context before any other call made through
        // this object.
        Leanplum.setApplicationContext(context);
        LeanplumPushService.setCustomizer(new PushNotificationCustomizer(context));
    }
}
