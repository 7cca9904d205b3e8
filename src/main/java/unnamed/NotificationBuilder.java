package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the parts of a notification and builds it for the channel given at construction; the
 * fields are set directly, the setters return this builder for chaining.
 */
public class NotificationBuilder {
    public final Context context;
    public String channelId;

    public int priority;
    public String category;
    public int visibility;
    public String groupKey;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    /** Custom collapsed view; takes the place of contentView when set. */
    public RemoteViews customContentView;
    public Bitmap largeIcon;

    private int smallIcon;
    private CharSequence contentTitle;
    private CharSequence contentText;
    private long when = System.currentTimeMillis();
    private boolean showWhen;
    private int defaults;
    private int flags;
    private Notification.Style style;
    private final List<Notification.Action> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        this.deleteIntent = intent;
        return this;
    }

    public NotificationBuilder setContent(RemoteViews views) {
        this.contentView = views;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }

    /** Shows the time of the notification. */
    public NotificationBuilder setShowWhen() {
        this.showWhen = true;
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    /** Sets or clears one of the Notification.FLAG_* bits. */
    public NotificationBuilder setFlag(int flag, boolean on) {
        this.flags = on ? (this.flags | flag) : (this.flags & ~flag);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        return setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
    }

    /** Alerts only on the first show, not on each update of the same notification. */
    public NotificationBuilder applyDefaults() {
        return setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
    }

    /** The builder's own options (flags, defaults), set through the same setters. */
    public NotificationBuilder getOptions() {
        return this;
    }

    public NotificationBuilder setStyle(Notification.Style style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action.Builder(icon, title, intent).build());
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(smallIcon)
                .setWhen(when)
                .setShowWhen(showWhen)
                .setDefaults(defaults)
                .setPriority(priority)
                .setVisibility(visibility)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent);
        if (contentTitle != null) {
            builder.setContentTitle(contentTitle);
        }
        if (contentText != null) {
            builder.setContentText(contentText);
        }
        if (category != null) {
            builder.setCategory(category);
        }
        if (groupKey != null) {
            builder.setGroup(groupKey);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        RemoteViews collapsed = customContentView != null ? customContentView : contentView;
        if (collapsed != null) {
            builder.setCustomContentView(collapsed);
        }
        if (bigContentView != null) {
            builder.setCustomBigContentView(bigContentView);
        }
        if (style != null) {
            builder.setStyle(style);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
