package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.notifications.FacebookNotificationBarForegroundService;
import com.opera.android.notifications.FacebookNotificationBroadcastReceiver;

import java.util.concurrent.Callable;

/**
 * Builds the notification of the Facebook notification bar: a button per badge with its icon and
 * unread count; a click goes to FacebookNotificationBroadcastReceiver with the button's id.
 */
public final class FbBarNotificationCallable implements Callable<Notification> {
    private static final int[] BUTTONS = new int[] {
            R.id.custom_facebook_message_show_fb,
            R.id.custom_facebook_message_action_notification,
            R.id.custom_facebook_message_action_friend_request,
            R.id.custom_facebook_message_action_message,
            R.id.custom_facebook_message_show_notification,
            R.id.custom_facebook_hashtag_message_show_fb,
    };

    private final FacebookNotificationBarForegroundService service;

    public FbBarNotificationCallable(FacebookNotificationBarForegroundService service) {
        this.service = service;
    }

    @Override
    public Notification call() {
        Context context = service;
        final RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.facebook_notification_bar);
        boolean feed = showCount(views, R.id.fb_badge_feed, R.id.fb_count_feed);
        boolean requests = showCount(views, R.id.fb_badge_requests, R.id.fb_count_requests);
        boolean messages = showCount(views, R.id.fb_badge_messages, R.id.fb_count_messages);
        boolean notifications = showCount(views, R.id.fb_badge_notifications,
                R.id.fb_count_notifications);
        AppContext.privacyManager().loadBadgeBitmaps(new BadgeImageCallback() {
            @Override
            public void setBadgeImage(int viewId, Bitmap bitmap) {
                views.setImageViewBitmap(viewId, bitmap);
            }
        }, context, feed, requests, messages, notifications);

        for (int button : BUTTONS) {
            Intent click = new Intent(context, FacebookNotificationBroadcastReceiver.class)
                    .setAction("notification.bar.button.click")
                    .putExtra("button_type", button);
            views.setOnClickPendingIntent(button, PendingIntent.getBroadcast(context, button, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        NotificationBuilder builder = new NotificationBuilder(context,
                NotificationChannels.facebookChannel.id)
                .setSmallIcon(R.drawable.ic_fb_feed)
                .setContent(views);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        return builder.build();
    }

    /** Shows the badge's count when it has one; returns whether it has. */
    private static boolean showCount(RemoteViews views, int badge, int countView) {
        boolean shown = PrivacyManager.setCountText(views, badge);
        views.setViewVisibility(countView, shown ? View.VISIBLE : View.GONE);
        return shown;
    }
}
