/*
 * Declares the app's notification channels as NotificationChannelSpec subclasses whose configure
 * sets badge, lights, vibration and lock-screen visibility. Initializing this class constructs
 * each spec, which adds it to NotificationChannelSpec.channels. createNotificationChannels then,
 * on API 26 and later, creates every NotificationChannelGroup2 group and runs ensureCreated on
 * each listed spec. getString and getNotificationManager read resources and the system service
 * through AppContext.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;

public final class NotificationChannels {
    /**
     * Importance 2 is NotificationManager.IMPORTANCE_LOW, so this channel makes no sound.
     */
    public static final NotificationChannelSpec mediaPlayerChannel = new NotificationChannelSpec("media_player", R.string.notification_channel_media_player_group_name, 2) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.setShowBadge(false);
            // Public, so the full content shows on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
    };
    /**
     * Low importance and placed in the DOWNLOADS group, so ensureCreated also creates that group.
     */
    public static final NotificationChannelSpec downloadsActiveChannel = new NotificationChannelSpec("downloads_active", R.string.notification_channel_downloading_group_name, 2, NotificationChannelGroup2.DOWNLOADS) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.setShowBadge(false);
            // Private, so the lock screen shows only a redacted form.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        }
    };
    /**
     * Importance 1 is IMPORTANCE_MIN, the quietest level, yet this channel still shows a badge.
     */
    public static final NotificationChannelSpec downloadsFinishedChannel = new NotificationChannelSpec("downloads_finished", R.string.notification_channel_download_finished_group_name, 1, NotificationChannelGroup2.DOWNLOADS) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.setShowBadge(true);
            // Lock-screen visibility 0 is Notification.VISIBILITY_PRIVATE, the same as
            // downloads_active.
            channel.setLockscreenVisibility(0);
        }
    };
    /**
     * Importance 4 is IMPORTANCE_HIGH; this channel has lights on and vibration off.
     */
    public static final NotificationChannelSpec warningsChannel = new NotificationChannelSpec("warnings", R.string.notification_channel_warnings_group_name, 4) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.enableVibration(false);
            channel.enableLights(true);
            channel.setShowBadge(true);
            // Visibility 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
            channel.setLockscreenVisibility(1);
        }
    };
    /**
     * Same high importance as warnings, but with vibration enabled.
     */
    public static final NotificationChannelSpec newsChannel = new NotificationChannelSpec("news", R.string.notification_channel_news_name, 4) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(1);
        }
    };
    public static final NotificationChannelSpec facebookChannel = new NotificationChannelSpec("facebook", R.string.facebook_notification_channel_group_name, 2) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(0);
        }
    };
    public static final NotificationChannelSpec privateTabsChannel = new NotificationChannelSpec("private_tabs", R.string.notification_channel_private_tabs_group_name, 2) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.setLockscreenVisibility(0);
        }
    };
    /**
     * Importance 3 is IMPORTANCE_DEFAULT.
     */
    public static final NotificationChannelSpec productNewsChannel = new NotificationChannelSpec("product_news", R.string.notification_channel_product_news_name, 3) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(1);
        }
    };
    public static final NotificationChannelSpec otherChannel = new NotificationChannelSpec("other", R.string.notification_channel_other_group_name, 2) {
        @Override
        @TargetApi(26)
        final void configure(NotificationChannel channel) {
            channel.enableLights(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(0);
        }
    };

    static CharSequence getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static void createNotificationChannels() {
        // Below API 26 there are no channels, and this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = querySystemManager();
            // Calling this static method first initializes the class, so all nine specs above are
            // already in the list before the loops run.
            for (NotificationChannelGroup2 gr : NotificationChannelGroup2.values()) {
                String str = gr.groupId;
                int i = gr.titleResId;
                manager.createNotificationChannelGroup(new NotificationChannelGroup(str, AppContext.getContext().getString(i)));
            }
            // ensureCreated skips specs already marked created, so repeated calls create each
            // channel only once per process.
            for (NotificationChannelSpec channel : NotificationChannelSpec.channels) {
                NotificationChannelSpec.ensureCreated(channel);
            }
        }
    }

    public static NotificationManager getNotificationManager() {
        return querySystemManager();
    }

    private static NotificationManager querySystemManager() {
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        return (NotificationManager) AppContext.getContext().getSystemService("notification");
    }
}
