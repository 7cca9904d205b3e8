/*
 * Turns a Facebook push message, given as JSON plus an optional thumbnail file path, into badge
 * counts and a status-bar notification. handlePush reads the id of the notification already shown
 * through the PreferenceAccessor, drops repeats and pushes whose type and target do not match, and
 * then either only bumps a count in the URL resolver or builds a full notification whose tap and
 * swipe-away go as broadcasts to FacebookNotificationBroadcastReceiver. When a thumbnail is named
 * but no file is given yet, it queues the download and, if that fails, undoes its duplicate mark
 * and stops. The shown id is saved before posting, and the accessor is closed on each path that
 * returns normally.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.opera.android.notifications.FacebookNotificationBroadcastReceiver;
import com.opera.android.notifications.FacebookThumbnailDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookNotificationUpdater  {

    public static void handlePush(String json, String filePath) {
        PreferenceAccessor tasks = AppContext.getSearchEngines();

        try {
            Context context = AppContext.getContext();
            JSONObject jsonObject = new JSONObject(json);
            // Empty string when no Facebook notification is currently recorded as shown.
            String activeNotificationId = (String)tasks.run(ActiveNotificationIdReader.instance);
            String pushNotificationId = jsonObject.getString("PushNotifID");

            // Goes on only when the push repeats the id already shown (an update of that
            // notification) or the CachePutAction for the new id yields null; any other push is
            // ignored.
            if (pushNotificationId.equals(activeNotificationId) || (String)tasks.runEdit(new CachePutAction(pushNotificationId)) == null) {
                long targetUid = jsonObject.getLong("target_uid");
                String type = jsonObject.getString("type");
                // "system_msg_opr" must target uid 0 and every other type a non-zero uid; for
                // example a "msg" push with target_uid 0 is dropped.
                if ("system_msg_opr".equals(type) ? targetUid == 0L : targetUid != 0L) {
                    // Recorded for every accepted push, whether or not a notification is then
                    // shown.
                    AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).edit().putLong("last_message_time", System.currentTimeMillis()).apply();
                    boolean dndSnooze = false;
                    // A notification is built only while signed in and when the push targets
                    // everyone (uid 0) or exactly this user; otherwise only the count is raised,
                    // with no icon path.
                    if (FacebookAccount.isLoggedIn()) {
                        if (targetUid == 0L) {
                            dndSnooze = true;
                        } else if (FacebookAccount.getUserId() == targetUid) {
                            dndSnooze = true;
                        }
                    }

                    if (!dndSnooze) {
                        AppContext.getUrlResolver().incrementCount(context, type, null);
                    } else {
                        // "time" is in seconds and setWhen takes milliseconds, so 1,500,000,000
                        // becomes 1,500,000,000,000.
                        long timeStamp = 1000L * jsonObject.getLong("time");
                        // A relative href is resolved against the mobile site root.
                        Uri uri = UrlUtils.resolveUri("https://m.facebook.com/", Uri.parse(jsonObject.getString("href")));
                        String atm = jsonObject.optString("atm");
                        // "atm" names a thumbnail; with no file yet, a download is queued and its
                        // returned path used, and when queueing gives null the cache mark is
                        // removed and nothing is shown.
                        if (!TextUtils.isEmpty(atm) && filePath == null) {
                            filePath = FacebookThumbnailDownloader.enqueueDownload(json, atm);
                            if (filePath == null) {
                                tasks.runEdit(new CacheRemoveAction(pushNotificationId));
                                tasks.close();
                                return;
                            }
                        }

                        // Only a new id posts the received and request events and raises the
                        // count; an update of the shown notification skips them.
                        if (!pushNotificationId.equals(activeNotificationId)) {
                            EventBus.postOrDefer(new ItemSpec(PushDisplayAction.RECEIVED, NotificationStyle.FACEBOOK));
                            // Facebook pushes are channel LEVEL_0; opening one is STATE_1 (the
                            // broadcast receiver), receiving it the state before, STATE_0.
                            EventBus.postOrDefer((new RequestConfigBuilder(LevelKind.LEVEL_0, StatusKind.STATE_0)).withUrl(type).config);
                            AppContext.getUrlResolver().incrementCount(context, type, filePath);
                        }

                        // True only when no notification is currently recorded as shown.
                        boolean renotify = TextUtils.isEmpty(activeNotificationId);
                        Intent broadcastIntent = new Intent(context, FacebookNotificationBroadcastReceiver.class);
                        broadcastIntent.putExtra("com.opera.android.TIMESTAMP", SystemClock.uptimeMillis());
                        broadcastIntent.putExtra("type", type);
                        broadcastIntent.setAction("opera.notification.show");
                        broadcastIntent.setData(uri);
                        // Both PendingIntents use request code 0 but differ in action, so they do
                        // not replace each other; FLAG_ONE_SHOT lets each fire once.
                        PendingIntent pendingIntentShow = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_ONE_SHOT);

                        Intent broadcastIntent2 = new Intent(context, FacebookNotificationBroadcastReceiver.class);
                        broadcastIntent2.setAction("opera.notification.deleted");
                        PendingIntent pendingIntentDeleted = PendingIntent.getBroadcast(context, 0, broadcastIntent2, PendingIntent.FLAG_ONE_SHOT);
                        NotificationBuilder builder = new NotificationBuilder(context, NotificationChannels.facebookChannel.id);
                        // An update of the shown id sets no defaults, so it appears without sound
                        // or vibration again.
                        if (!pushNotificationId.equals(activeNotificationId)) {
                            // setDefaults values: all defaults when nothing is shown, and vibrate
                            // only otherwise. Clearing the vibrate bit turns all into all but
                            // vibrate, and vibrate only into none.
                            int priority = renotify ? Notification.DEFAULT_ALL : Notification.DEFAULT_VIBRATE;
                            if (!SdkVersion.isKitKatOrLater()) {
                                // drop the vibrate default
                                priority &= 0xfffffffd;
                            }

                            builder.setDefaults(priority);
                        }

                        NotificationBuilder iconBuilder = builder.setSmallIcon(R.drawable.ic_fb_notification);
                        iconBuilder.category = "social";
                        NotificationBuilder titleBuilder = iconBuilder.setContentTitle((CharSequence)context.getString(R.string.facebook_notification_title, new Object[]{context.getString(R.string.app_name)}));
                        titleBuilder.contentIntent = pendingIntentShow;
                        titleBuilder.setDeleteIntent(pendingIntentDeleted).setContentText(jsonObject.getString("message")).setAutoCancel(true).setWhen(timeStamp).setStyle(new NotificationBigTextStyle().bigText((CharSequence)jsonObject.getString("message")));
                        if (!TextUtils.isEmpty(filePath)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            // A file that fails to decode leaves bitmap null and no large icon is
                            // set; a failed crop keeps the uncropped bitmap.
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                            if (bitmap != null) {
                                Bitmap bitmap2 = BitmapUtils.centerCropScale(bitmap, context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width), context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
                                if (bitmap2 != null) {
                                    bitmap = bitmap2;
                                }
                            }

                            if (bitmap != null) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                                    // older versions need the large icon scaled down to the compat maximum
                                    Resources resources = builder.context.getResources();
                                    int maxWidth = resources.getDimensionPixelSize(android.support.compat.R.dimen.compat_notification_large_icon_max_width);
                                    int maxHeight = resources.getDimensionPixelSize(android.support.compat.R.dimen.compat_notification_large_icon_max_height);
                                    if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                                        // Keeps the aspect ratio: 256x128 against a 128x128
                                        // maximum gives scale min(0.5, 1.0) = 0.5, so 128x64;
                                        // Math.max(1, ...) keeps a zero size from dividing by
                                        // zero.
                                        double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()),
                                                (double) maxHeight / Math.max(1, bitmap.getHeight()));
                                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                                (int) Math.ceil(bitmap.getWidth() * scale),
                                                (int) Math.ceil(scale * bitmap.getHeight()), true);
                                    }
                                }
                            }

                            builder.largeIcon = bitmap;
                        }

                        // Saved before posting, so even when notify throws, a later push with this
                        // id is treated as an update.
                        tasks.run(new ActiveNotificationSaver(pushNotificationId));

                        try {
                            NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                            // Fixed tag and id 0, so each post replaces the previous Facebook
                            // notification.
                            notificationManager.notify("FacebookNotificationUpdateWorker_notif", 0, builder.build());
                        } catch (RuntimeException e) {
                            // Failures from the notification manager are reported and swallowed,
                            // so the accessor is still closed below.
                            NewsLogger.report("FB", e);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            // Thrown for malformed JSON or a missing required key (PushNotifID, target_uid, type,
            // time, href, message); "atm" is optional.
            Log.e("FacebookNotificationUpdater", "Invalid JSON in Facebook GCM message", e);
        }

        tasks.close();
    }
}
