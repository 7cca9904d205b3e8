/*
 * Keeps the Facebook notification-bar badge counts and profile icon paths in its own
 * SharedPreferences file and drives FacebookNotificationBarForegroundService. Pushes raise
 * counters through incrementCount, and opening matching pages clears them through handleUrl and
 * clearCount; both refresh the service only while the bar is enabled. refresh starts the service
 * while signed in and stops it otherwise. loadBadgeBitmaps produces each badge image, either a
 * circular profile picture or a tinted icon kept in an LruCache that is emptied when the service
 * stops or any consent changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.RemoteViews;

import com.opera.android.notifications.FacebookNotificationBarForegroundService;

import java.util.Arrays;
import java.util.Locale;

public final class PrivacyManager implements ConsentObserver {
    /**
     * Six badges, reported in this order by loadBadgeBitmaps; lock and profile picture never carry
     * a count.
     */
    static final int[] badgeIds = new int[] {
            R.id.fb_badge_lock,
            R.id.fb_badge_feed,
            R.id.fb_badge_requests,
            R.id.fb_badge_messages,
            R.id.fb_badge_notifications,
            R.id.fb_badge_profile_pic
    };
    /**
     * Without a sizeOf override the cache counts entries, so it holds up to six tinted bitmaps,
     * keyed by the hash of their icon and colour ids.
     */
    private final LruCache<Integer, Bitmap> bitmapCache = new LruCache<>(badgeIds.length);

    public PrivacyManager() {
        ConsentManager.getInstance().addListener(this);
    }

    /**
     * Lock and profile picture map to null, so they have no counter to read, clear or raise.
     */
    private static String countKey(int badge) {
        switch (badge) {
            case R.id.fb_badge_feed:
                return "feed_count";
            case R.id.fb_badge_requests:
                return "friend_request_count";
            case R.id.fb_badge_messages:
                return "msg_count";
            case R.id.fb_badge_notifications:
                return "notifications_count";
            default:
                return null;
        }
    }

    /**
     * Only feed and messages can show a sender's profile picture.
     */
    private static String profileIconKey(int badge) {
        switch (badge) {
            case R.id.fb_badge_feed:
                return "feed_profile_icon_path";
            case R.id.fb_badge_messages:
                return "msg_profile_icon_path";
            default:
                return null;
        }
    }

    /**
     * Cuts at the last dot: "messages.php" gives "messages", "a.b.c" gives "a.b", and a name with
     * no dot stays as it is.
     */
    private static String stripExtension(String path) {
        int index = path.lastIndexOf('.');
        return index >= 0 ? path.substring(0, index) : path;
    }

    /**
     * Clears only counts and icon paths; the enabled, login and user entries are kept.
     */
    public static void clearPreferences() {
        getPreferences()
                .edit()
                .remove("friend_request_count")
                .remove("msg_count")
                .remove("feed_count")
                .remove("notifications_count")
                .remove("feed_profile_icon_path")
                .remove("msg_profile_icon_path")
                .apply();
    }

    /**
     * Writes the count as plain decimal text with Locale.US and returns true only for a count
     * above zero; badges without a counter return false and touch nothing, so the default id 0 is
     * never written.
     */
    static boolean setCountText(RemoteViews remoteViews, int badge) {
        int id = 0;
        switch (badge) {
            case R.id.fb_badge_feed:
                id = R.id.fb_count_feed;
                break;
            case R.id.fb_badge_requests:
                id = R.id.fb_count_requests;
                break;
            case R.id.fb_badge_messages:
                id = R.id.fb_count_messages;
                break;
            case R.id.fb_badge_notifications:
                id = R.id.fb_count_notifications;
                break;
            default:
                break;
        }

        String countKey = countKey(badge);

        if (countKey != null) {
            int count = getPreferences().getInt(countKey, 0);
            if (count > 0) {
                remoteViews.setTextViewText(id, String.format(Locale.US, "%d", (count)));
                return true;
            }
        }

        return false;
    }

    /**
     * The "soft" query parameter picks the badge to clear; with no parameter the feed count is
     * cleared, and an unknown value clears nothing.
     */
    private void handleDeepLink(Context context, String url) {
        String soft = Uri.parse(url).getQueryParameter("soft");

        if (soft != null) {
            if (soft.equals("messages")) {
                clearCount(context, R.id.fb_badge_messages);
            } else if (soft.equals("notifications")) {
                clearCount(context, R.id.fb_badge_notifications);
            } else if (soft.equals("requests")) {
                clearCount(context, R.id.fb_badge_requests);
            }

        } else {
            clearCount(context, R.id.fb_badge_feed);
        }
    }

    public static boolean isEnabled() {
        SharedPreferences preferences = getPreferences();
        // An explicit "enabled" value wins; otherwise "default_enabled" applies, and false when
        // neither is stored.
        return preferences.getBoolean("enabled", preferences.getBoolean("default_enabled", false));
    }

    public static SharedPreferences getPreferences() {
        return AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATION_BAR);
    }

    private void stopNotificationService(Context context) {
        context.stopService(new Intent(context, FacebookNotificationBarForegroundService.class));
        // The tinted icon cache is dropped together with the service.
        this.bitmapCache.evictAll();
    }

    public static boolean isLoggedIn() {
        // A user id of 0 means no account is signed in.
        return FacebookUser.getUserId() != 0L;
    }

    /** The sign-in state for the usage report: ONE while an account is signed in, else ZERO. */
    public final OnOffState getState() {
        return isLoggedIn() ? OnOffState.ONE : OnOffState.ZERO;
    }

    public final void onLogin(Context context) {
        SharedPreferences preferences = getPreferences();
        // The first login state and user id are written only once; later calls go straight to
        // refresh.
        if (!preferences.contains("login")) {
            preferences.edit()
                    .putBoolean("login", isLoggedIn())
                    .putLong("user", FacebookUser.getUserId())
                    .apply();
        }

        refresh(context);
    }

    public final void clearCount(Context context, int badge) {
        // Does nothing while signed out; the service is refreshed only when the bar is enabled.
        if (isLoggedIn()) {
            SharedPreferences preferences = getPreferences();
            String countKey = countKey(badge);

            if (countKey != null) {
                preferences.edit()
                        .remove(countKey)
                        .apply();
            }

            String profileIconKey = profileIconKey(badge);

            if (profileIconKey != null) {
                preferences.edit()
                        .remove(profileIconKey)
                        .apply();
            }

            if (isEnabled()) {
                refresh(context);
            }

        }
    }

    final void handleUrl(Context context, String url) {
        // With one segment the query decides; otherwise the segment at index 1, extension
        // stripped, picks the badge, and "home" defers to the query as well.
        String[] pathSegments = UrlUtils.getPathSegments(url);

        if (pathSegments.length > 0) {
            if (pathSegments.length == 1) {
                handleDeepLink(context, url);
            } else {
                String firstPathStrippedExt = stripExtension(pathSegments[1]);

                if (firstPathStrippedExt.equals("home")) {
                    handleDeepLink(context, url);
                } else if (firstPathStrippedExt.equals("messages")) {
                    clearCount(context, R.id.fb_badge_messages);
                } else if (firstPathStrippedExt.equals("notifications")) {
                    clearCount(context, R.id.fb_badge_notifications);
                } else if (pathSegments.length >= 4 && pathSegments[1].equals("friends") && pathSegments[2].equals("center")) {
                    String fourthPathStripExt = stripExtension(pathSegments[3]);
                    if (fourthPathStripExt.equals("requests") || fourthPathStripExt.equals("mbasic")) {
                        clearCount(context, R.id.fb_badge_requests);
                    }
                }
            }
        }
    }

    final void incrementCount(Context context, String type, String iconPath) {
        String key;
        String iconKey;
        // Unknown types fall into notifications_count; only close_friend_activity and msg also
        // record an icon path.
        switch (type) {
            case "close_friend_activity":
                key = "feed_count";
                iconKey = "feed_profile_icon_path";
                break;
            case "group_activity":
                key = "feed_count";
                iconKey = null;
                break;
            case "friend":
                key = "friend_request_count";
                iconKey = null;
                break;
            case "msg":
                key = "msg_count";
                iconKey = "msg_profile_icon_path";
                break;
            default:
                key = "notifications_count";
                iconKey = null;
                break;
        }

        int count = getPreferences().getInt(key, 0) + 1;
        // The counter stops at 99: from 99 the next value 100 is not written, so the stored count
        // stays 99.
        if (count <= 99) {
            getPreferences().edit()
                    .putInt(key, count)
                    .apply();
        }

        SharedPreferences preferences = getPreferences();
        if (iconKey != null) {
            String currentIconPath = preferences.getString(iconKey, null);
            // The path is written only when it differs; a null path passed to putString removes
            // the key.
            if (!TextUtils.equals(currentIconPath, iconPath)) {
                preferences.edit()
                        .putString(iconKey, iconPath)
                        .apply();
            }
        }

        if (isEnabled()) {
            refresh(context);
        }
    }

    final void loadBadgeBitmaps(BadgeImageCallback callback, Context context, boolean badgeFeed, boolean badgeRequests, boolean badgeMessages, boolean badgeNotifications) {
        // Lock and profile picture are always drawn as visible; the four count badges follow the
        // flags passed in.
        for (int badge : badgeIds) {
            boolean visible;
            switch (badge) {
                case R.id.fb_badge_feed:
                    visible = badgeFeed;
                    break;
                case R.id.fb_badge_requests:
                    visible = badgeRequests;
                    break;
                case R.id.fb_badge_messages:
                    visible = badgeMessages;
                    break;
                case R.id.fb_badge_notifications:
                    visible = badgeNotifications;
                    break;
                case R.id.fb_badge_lock:
                    visible = true;
                    break;
                case R.id.fb_badge_profile_pic:
                    visible = true;
                    break;
                default:
                    return;
            }

            int id;
            switch (badge) {
                case R.id.fb_badge_feed:
                    id = R.id.fb_image_feed;
                    break;
                case R.id.fb_badge_requests:
                    id = R.id.fb_image_requests;
                    break;
                case R.id.fb_badge_messages:
                    id = R.id.fb_image_messages;
                    break;
                case R.id.fb_badge_notifications:
                    id = R.id.fb_image_notifications;
                    break;
                case R.id.fb_badge_lock:
                    id = R.id.fb_image_lock;
                    break;
                case R.id.fb_badge_profile_pic:
                    id = R.id.fb_image_profile_pic;
                    break;
                default:
                    continue;
            }

            Bitmap bitmap;
            // A visible feed or messages badge with a stored icon path shows that picture cropped
            // to a circle of radius half the icon width; a missing path or a failed decode falls
            // back to the tinted icon below.
            if (visible) {
                String iconKey = profileIconKey(badge);
                if (iconKey != null) {
                    String iconPath = getPreferences().getString(iconKey, null);
                    if (!TextUtils.isEmpty(iconPath)) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        bitmap = BitmapFactory.decodeFile(iconPath, options);
                        if (bitmap != null) {
                            Bitmap bmpCircle = BitmapUtils.createCircleBitmap(bitmap, context.getResources().getDimensionPixelSize(R.dimen.fb_icon_width) / 2);
                            bitmap.recycle();
                            bitmap = bmpCircle;
                        }
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }

            if (bitmap == null) {
                // Visible badges use the badge colour and hidden ones the empty colour; the
                // profile picture always uses its own colour.
                int colorId = visible ? R.color.fb_badge_color : R.color.fb_badge_color_empty;
                int drawableId;
                switch (badge) {
                    case R.id.fb_badge_feed:
                        drawableId = R.drawable.ic_fb_feed;
                        break;
                    case R.id.fb_badge_requests:
                        drawableId = R.drawable.ic_fb_friend_requests;
                        break;
                    case R.id.fb_badge_messages:
                        drawableId = R.drawable.ic_fb_message;
                        break;
                    case R.id.fb_badge_notifications:
                        drawableId = R.drawable.ic_fb_notification;
                        break;
                    case R.id.fb_badge_lock:
                        drawableId = R.drawable.ic_fb_lock;
                        break;
                    case R.id.fb_badge_profile_pic:
                        drawableId = R.drawable.ic_fb_no_profile_pic;
                        colorId = R.color.fb_badge_color_profile_pic;
                        break;
                    default:
                        callback.setBadgeImage(id, null);
                        continue;
                }

                // tinted icons are cached by icon and color
                int arrayHash = Arrays.hashCode(new int[] {drawableId, colorId});
                bitmap = this.bitmapCache.get(arrayHash);
                if (bitmap == null) {
                    Drawable drawable = DrawableLoader.loadDrawable(context, drawableId);
                    if (drawable instanceof TintableDrawable) {
                        ((TintableDrawable) drawable).setTextColor(ColorCompat.getColor(context, colorId));
                    } else {
                        // An icon drawn as a picture (not a glyph) takes the colour as its tint.
                        drawable = drawable.mutate();
                        // mutate() above gives this drawable its own state, so the tint does not
                        // reach other drawables loaded from the same resource.
                        drawable.setTint(ColorCompat.getColor(context, colorId));
                    }
                    bitmap = BitmapUtils.drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // A failed conversion is not cached, so the next load tries again.
                    if (bitmap != null) {
                        this.bitmapCache.put(arrayHash, bitmap);
                    }
                }
            }

            // The bitmap can still be null here when the conversion failed.
            callback.setBadgeImage(id, bitmap);
        }

    }

    @Override
    public final void onNotify(ConsentState consentState, boolean oldValue, boolean newValue) {
        // Any consent change drops the cached icons so the next load rebuilds them.
        this.bitmapCache.evictAll();
    }

    final void setEnabled(boolean enabled) {
        // Writing the same value again does nothing, so applyEnabled runs only on a real change.
        if (isEnabled() != enabled) {
            getPreferences()
                    .edit()
                    .putBoolean("enabled", enabled)
                    .apply();

            applyEnabled(enabled);
        }

    }

    /**
     * Starts the service as a foreground service while signed in; otherwise stops it and empties
     * the icon cache.
     */
    public final void refresh(Context context) {
        if (!isLoggedIn()) {
            stopNotificationService(context);
        } else {
            ColorCompat.startForegroundService(context, new Intent(context, FacebookNotificationBarForegroundService.class));
        }

    }

    final void applyEnabled(boolean enabled) {
        // The registration is refreshed whichever way the switch goes; onLogin runs only when
        // PrivacyPolicy reports registration.
        AppContext.getNotificationHelper().refreshRegistration();
        Context context = AppContext.getContext();
        if (!enabled) {
            stopNotificationService(context);
        } else {
            AppContext.getNotificationHelper();

            if (PrivacyPolicy.isRegistered()) {
                onLogin(context);
            }
        }

    }
}
