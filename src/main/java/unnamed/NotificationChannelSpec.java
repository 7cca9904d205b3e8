/*
 * Describes one notification channel: its id, title resource, importance and optional group. Each
 * spec adds itself to the static channels list when it is constructed. ensureCreated builds the
 * platform NotificationChannel on API 26 and later, lets the subclass's configure set its details,
 * and creates the group first when one is set. It then marks the spec created, so later calls do
 * nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationChannelSpec {
    /**
     * Every constructed spec is appended here. NotificationChannels.createNotificationChannels
     * walks this list to create the system channels.
     */
    static final List<NotificationChannelSpec> channels = new ArrayList();
    boolean created;
    public final String id;
    final int importance;
    final NotificationChannelGroup2 group;
    final int titleResId;

    @TargetApi(26)
    abstract void configure(NotificationChannel notificationChannel);

    NotificationChannelSpec(String id, int titleResId, int importance) {
        this(id, titleResId, importance, null);
    }

    NotificationChannelSpec(String id, int titleResId, int importance, NotificationChannelGroup2 group) {
        this.id = id;
        this.titleResId = titleResId;
        this.importance = importance;
        this.group = group;
        channels.add(this);
    }

    // Registers the channel (and its group) with the system once, on API 26+.
    static void ensureCreated(NotificationChannelSpec channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channel.created) {
            CharSequence name = NotificationChannels.getString(channel.titleResId);
            NotificationChannel notificationChannel = new NotificationChannel(channel.id, name, channel.importance);
            channel.configure(notificationChannel);
            NotificationManager manager = NotificationChannels.getNotificationManager();
            // The group must exist before a channel can reference it through setGroup.
            if (channel.group != null) {
                manager.createNotificationChannelGroup(new NotificationChannelGroup(channel.group.groupId, NotificationChannels.getString(channel.group.titleResId)));
                notificationChannel.setGroup(channel.group.groupId);
            }
            manager.createNotificationChannel(notificationChannel);
            // Set only after the system call returns, so a failed creation leaves the spec
            // eligible for another attempt.
            channel.created = true;
        }
    }
}
