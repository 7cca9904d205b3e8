package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.opera.android.news.push.NewsBarService;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the news bar: a lasting notification with the latest pushed article, posted by
 * NewsBarService in the foreground. The bar is on while the news feed allows it and the user's
 * setting is on. Each time a bar is shown the next refresh is scheduled lockTimeout later;
 * unlocking the device refreshes a bar that is due (see UserPresentReceiver).
 */
public final class AppLifecycle {
    /** How long a shown bar stays before it is refreshed. */
    static final long lockTimeout = TimeUnit.HOURS.toMillis(1);

    /** Request code of the scheduled refresh; the news bar's notification id. */
    private static final int REFRESH_REQUEST_CODE = 1337;

    private static final long NOT_SCHEDULED = Long.MIN_VALUE;

    static AppLifecycle instance;

    public final SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);

    /** Told once after the next change of the setting has been applied. */
    public FavoritesBarUpdateListener listener;

    final Object notificationLock = new Object();

    /** The bar handed to NewsBarService; set under notificationLock. */
    Notification notification;

    /** True while a bar is shown and its refresh is pending. */
    boolean active;

    private AppLifecycle() {
    }

    public static AppLifecycle getInstance() {
        if (instance == null) {
            instance = new AppLifecycle();
        }
        return instance;
    }

    /** Brings the bar in line with the settings when the app or the push service starts. */
    public static void register(Context context) {
        getInstance().applySetting(context.getApplicationContext());
    }

    static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The history of pushes, whose file store keeps the last shown news bar. */
    static NewsPushHistory getStorage(Context context) {
        return new NewsPushHistory(context, new PushNotificationFactory(context));
    }

    public final Notification getNotification() {
        synchronized (notificationLock) {
            return notification;
        }
    }

    /** The user's setting for the bar. */
    public final boolean isEnabled() {
        return prefs.getBoolean("notification_bar_enabled", false);
    }

    /** True when the news feed offers the bar and the user has it on. */
    final boolean isNewsBarEnabled() {
        return NewsFeedPrefs.isNewsBarEnabled() && isEnabled();
    }

    /** Applies a changed setting, then tells the listener. */
    public final void updateNotification(Context context) {
        applySetting(context);
        if (listener != null) {
            listener.onChanged();
        }
    }

    private void applySetting(Context context) {
        if (isNewsBarEnabled()) {
            if (!active) {
                refresh(context);
            }
        } else {
            cancelRefresh(context);
            synchronized (notificationLock) {
                notification = null;
            }
            active = false;
            context.stopService(new Intent(context, NewsBarService.class));
        }
    }

    /** An article was opened from the bar: the bar moves on to a new one. */
    public final void notifyNewsBar(Context context) {
        if (isNewsBarEnabled()) {
            cancelRefresh(context);
            refresh(context);
        }
    }

    /** A bar was shown: the refresh clock starts again. */
    final void onNewsBarShown(Context context, NewsBarNotification newsBar) {
        setRefreshTime(currentTime());
        scheduleRefresh(context, lockTimeout, newsBar);
    }

    /** Asks for a new article for the stored bar at once; without one the bar is inactive. */
    final void refresh(Context context) {
        NewsBarNotification newsBar = getStorage(context).findLatestArticle();
        prefs.edit().putLong("news_bar_refresh_scheduled", NOT_SCHEDULED).apply();
        if (newsBar == null) {
            active = false;
            return;
        }
        active = true;
        context.sendBroadcast(newsBar.createAutoRefreshIntent());
    }

    final void scheduleRefresh(Context context, long delay, NewsBarNotification newsBar) {
        long time = currentTime() + delay;
        prefs.edit().putLong("news_bar_refresh_scheduled", time).apply();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC, time, PendingIntent.getBroadcast(context, REFRESH_REQUEST_CODE,
                newsBar.createAutoRefreshIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        active = true;
    }

    final void cancelRefresh(Context context) {
        if (getScheduledTime() == NOT_SCHEDULED) {
            return;
        }
        prefs.edit().putLong("news_bar_refresh_scheduled", NOT_SCHEDULED).apply();
        NewsBarNotification newsBar = getStorage(context).findLatestArticle();
        if (newsBar != null) {
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarms.cancel(PendingIntent.getBroadcast(context, REFRESH_REQUEST_CODE,
                    newsBar.createAutoRefreshIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /** Time of the scheduled refresh, or Long.MIN_VALUE when none is scheduled. */
    final long getScheduledTime() {
        return prefs.getLong("news_bar_refresh_scheduled", NOT_SCHEDULED);
    }

    final void setRefreshTime(long time) {
        prefs.edit().putLong("news_bar_last_refresh", time).apply();
    }

    final long getTimeSinceRefresh() {
        return currentTime() - prefs.getLong("news_bar_last_refresh", 0L);
    }
}
