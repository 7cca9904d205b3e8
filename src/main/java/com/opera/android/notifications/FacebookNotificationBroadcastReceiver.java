/*
 * Handles broadcasts from the Facebook push notification and from the Facebook notification bar
 * buttons. The show action clears the stored active notification id and opens the notification's
 * URI in the browser. It then posts an opened event and a stats request carrying the time since
 * the notification's timestamp, and clears the badge that matches its type. The deleted action
 * only clears the stored id. A bar button click, only while PrivacyManager is enabled, closes the
 * notification shade, opens the page or UI panel for that button, clears the matching badge for
 * four of the buttons and posts a click event. A null context, intent or action is ignored.
 */
package com.opera.android.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.opera.android.R;

import unnamed.AppContext;
import unnamed.EventBus;
import unnamed.FbBarButtonClickEvent;
import unnamed.IntentUtils;
import unnamed.IntentOrigin;
import unnamed.FacebookBarButton;
import unnamed.LevelKind;
import unnamed.StatusKind;
import unnamed.PrivacyManager;
import unnamed.ItemSpec;
import unnamed.NotificationStyle;
import unnamed.PushDisplayAction;
import unnamed.RequestConfigBuilder;

public class FacebookNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "opera.notification.show": {
                        // The deleted action below runs the same removal.
                        AppContext.facebookPrefs().edit((preferences) -> {
                            preferences.edit().remove("active_notification_id")
                                    .apply();
                        });

                        Uri uri = intent.getData();
                        String statsValue = intent.getStringExtra("type");
                        // A missing timestamp reads as 0, which the calculation below treats as
                        // unknown.
                        long timestamp = intent.getLongExtra(
                                "com.opera.android.TIMESTAMP", 0);

                        Intent viewIntent = IntentUtils.createBrowserIntent(
                                context, IntentOrigin.FACEBOOK);
                        viewIntent.setData(uri);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewIntent);

                        // The value is the elapsed time since the timestamp: with a timestamp of
                        // 5000 and an uptime of 12000 it is 7000 ms, and a 0 timestamp gives 0. It
                        // is meaningful only if the sender took the timestamp from
                        // SystemClock.uptimeMillis too.
                        long deadline = timestamp != 0 ?
                                SystemClock.uptimeMillis() - timestamp : 0;
                        EventBus.postOrDefer(new ItemSpec(
                                PushDisplayAction.OPENED, NotificationStyle.FACEBOOK, deadline));
                        // The stats request carries the notification type string as its URL,
                        // together with the same elapsed time.
                        EventBus.postOrDefer(
                                new RequestConfigBuilder(LevelKind.LEVEL_0, StatusKind.STATE_1)
                                        .withUrl(statsValue)
                                        .withDeadline(deadline)
                                        .config);

                        PrivacyManager privacyManager = AppContext.privacyManager();
                        // The badge is cleared only when the privacy manager is enabled, the user
                        // is logged in and the intent carries a type.
                        if (PrivacyManager.isEnabled() && PrivacyManager.isLoggedIn() && statsValue != null) {
                            // Map the notification type to the matching bar button
                            int buttonId;
                            // Types map to buttons and then, through badgeForButton, to badges.
                            // "friend" clears the requests badge, "close_friend_activity" and
                            // "group_activity" clear the feed badge, "msg" clears the messages
                            // badge, and any other type clears the notifications badge.
                            switch (statsValue) {
                                case "friend":
                                    buttonId = R.id.custom_facebook_message_action_friend_request;
                                    break;
                                case "close_friend_activity":
                                case "group_activity":
                                    buttonId = R.id.custom_facebook_message_action_notification;
                                    break;
                                case "msg":
                                    buttonId = R.id.custom_facebook_message_action_message;
                                    break;
                                default:
                                    buttonId = R.id.custom_facebook_message_show_notification;
                                    break;
                            }
                            privacyManager.clearCount(context, badgeForButton(buttonId));
                        }
                        break;
                    }
                    case "opera.notification.deleted":
                        AppContext.facebookPrefs().edit((preferences) -> {
                            preferences.edit().remove("active_notification_id")
                                    .apply();
                        });
                        break;

                    // The following cases handle clicks on facebook bar buttons.
                    case "notification.bar.button.click": {
                        PrivacyManager privacyManager = AppContext.privacyManager();

                        // A missing extra gives -1, which matches no button and ends in the
                        // default branch's return.
                        int id = intent.getIntExtra("button_type", -1);

                        // When the privacy manager is disabled the click is ignored entirely and
                        // the shade stays open.
                        if (PrivacyManager.isEnabled()) {
                            // Click on button closes the notification bar
                            context.sendBroadcast(new Intent(
                                    Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                            FacebookBarButton mode3Event;

                            // url stays null only for the hashtag button, which opens a UI panel
                            // instead of a page.
                            String url = null;
                            switch (id) {
                                case R.id.custom_facebook_message_show_fb: {
                                    url = "https://m.facebook.com";
                                    mode3Event = FacebookBarButton.ZERO;
                                    break;
                                }
                                case R.id.custom_facebook_message_action_notification: {
                                    url = "https://m.facebook.com";
                                    mode3Event = FacebookBarButton.ONE;
                                    break;
                                }
                                case R.id.custom_facebook_message_action_friend_request: {
                                    url = "https://m.facebook.com/friends/center/requests";
                                    mode3Event = FacebookBarButton.TWO;
                                    break;
                                }
                                case R.id.custom_facebook_message_action_message: {
                                    url = "https://m.facebook.com/messages";
                                    mode3Event = FacebookBarButton.THREE;
                                    break;
                                }
                                case R.id.custom_facebook_message_show_notification: {
                                    url = "https://m.facebook.com/notifications";
                                    mode3Event = FacebookBarButton.FOUR;
                                    break;
                                }
                                // Starts the browser with the SHOW_UI action and a panel id extra
                                // rather than with a URL.
                                case R.id.custom_facebook_hashtag_message_show_fb: {
                                    Intent uiPanel = IntentUtils.createBrowserIntent(
                                            context, IntentOrigin.FACEBOOK);
                                    uiPanel.setAction("com.opera.android.action.SHOW_UI");
                                    uiPanel.putExtra("com.opera.android.extra.SHOW_UI_ID", 15);
                                    uiPanel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(uiPanel);
                                    mode3Event = FacebookBarButton.FIVE;
                                    break;
                                }
                                default:
                                    // Unknown ids return here, after the shade has already been
                                    // closed, so no page opens and no click event is posted.
                                    return;
                            }

                            if (url != null) {
                                Intent viewIntent = IntentUtils.createBrowserIntent(
                                        context, IntentOrigin.FACEBOOK);
                                viewIntent.setData(Uri.parse(url));
                                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(viewIntent);
                            }

                            // Only the four buttons that have badges clear a count; the
                            // show-Facebook and hashtag buttons post their event without touching
                            // any badge.
                            boolean triggerAnalytics = false;
                            switch (id) {
                                case R.id.custom_facebook_message_action_notification:
                                case R.id.custom_facebook_message_action_friend_request:
                                case R.id.custom_facebook_message_action_message:
                                case R.id.custom_facebook_message_show_notification: {
                                    triggerAnalytics = true;
                                    break;
                                }
                            }

                            if (triggerAnalytics) {
                                // For example, the friend-request button clears fb_badge_requests,
                                // while the show-notifications button falls through to
                                // badgeForButton's default and clears fb_badge_notifications.
                                privacyManager.clearCount(context, badgeForButton(id));
                            }

                            // Every recognised button posts exactly one click event carrying its
                            // enum value.
                            EventBus.postOrDefer(new FbBarButtonClickEvent(mode3Event));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Using a bar button opens what its badge counts, so that badge's count is cleared: the
     * friend-request and message buttons match their badges, the activity button the feed badge
     * and the general notifications button the notifications badge.
     */
    private static int badgeForButton(int buttonId) {
        // The default also covers ids that name no badge button, so every caller gets a badge id
        // back.
        switch (buttonId) {
            case R.id.custom_facebook_message_action_friend_request:
                return R.id.fb_badge_requests;
            case R.id.custom_facebook_message_action_notification:
                return R.id.fb_badge_feed;
            case R.id.custom_facebook_message_action_message:
                return R.id.fb_badge_messages;
            default:
                return R.id.fb_badge_notifications;
        }
    }
}
