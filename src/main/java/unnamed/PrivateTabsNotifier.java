/*
 * Keeps an ongoing notification in step with whether any private tabs are open. The constructor
 * shows or cancels it based on the current count, and the tab callbacks check the count again.
 * Tapping the notification sends a one-shot broadcast built by createCloseAllTabsIntent. Show and
 * cancel use the same tag and id, so a later notify replaces the notification and cancel removes
 * it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.opera.android.browser.PrivateTabsBroadcastReceiver;

public final class PrivateTabsNotifier implements TabListener {

    public final Context context;

    public PrivateTabsNotifier(Context context) {
        // Keeps the application context rather than the caller's for all later notification calls.
        this.context = context.getApplicationContext();
        if (AppContext.getTabManager().getCount(BrowsingMode.Private) > 0) {
            showNotification();
        } else {
            cancelNotification(this.context);
        }
    }

    private void showNotification() {
        NotificationBuilder builder = new NotificationBuilder(context, "private_tabs")
                .setSmallIcon(R.drawable.private_tabs_notification_icon)
                .setContentTitle(context.getResources().getString(R.string.private_tabs_notification_title))
                .setContentText(context.getResources().getString(R.string.private_tabs_notification_text));
        // Ongoing, so the user cannot swipe it away.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

        Intent intent = PrivateTabsBroadcastReceiver.createCloseAllTabsIntent(context);
        // FLAG_ONE_SHOT lets the pending intent be sent at most once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.contentIntent = pendingIntent;

        Notification notification = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and id must match those in cancelNotification for the cancel to remove this
        // notification.
        nm.notify("privateTabExist", 1, notification);
    }

    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel("privateTabExist", 1);
    }

    @Override
    public final void onTabSwapped(Tab newTab, Tab oldTab) {
    }

    @Override
    public final void onTabAdded(Tab tab) {
        // Cancels only when no private tabs remain; this callback never shows the notification.
        if (AppContext.getTabManager().getCount(BrowsingMode.Private) <= 0) {
            cancelNotification(context);
        }
    }

    @Override
    public final void onTabRemoved(Tab tab) {
    }

    @Override
    public final void onTabMoved(Tab tab, int index, boolean exactlyOne) {
        // Posting again with the same tag and id replaces any notification already shown.
        if (AppContext.getTabManager().getCount(BrowsingMode.Private) > 0) {
            showNotification();
        }
    }
}
