/*
 * Event bus subscriber that reacts when the notifications setting changes. It recomputes the
 * yes/no notifications status and sends it only if it differs from the cached attribute.
 */
package unnamed;

import java.util.Collections;

final class NotificationsSettingListener
{

    private final UserAttributeUploader uploader;

    private NotificationsSettingListener(UserAttributeUploader uploader)
    {
        super();
        this.uploader = uploader;
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 pair)
    {
        if ("opera_notifications".equals(pair.key))
        {
            UserAttributeUploader target = this.uploader;
            String notifStatus = target.isNotificationsEnabled();
            if (target.attributes.updateAttribute("Notifications enabled", notifStatus))
            {
                target.sendAttributes(Collections.singletonMap("Notifications enabled", notifStatus));
            }
        }
    }

    /**
     * The byte argument is ignored; this constructor delegates to the private one.
     */
    NotificationsSettingListener(UserAttributeUploader uploader, byte b)
    {
        this(uploader);
    }
}
