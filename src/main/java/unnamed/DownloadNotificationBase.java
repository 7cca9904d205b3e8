/*
 * A base for download notifications built from two RemoteViews, one collapsed layout and one
 * expanded. buildNotification recreates both views on every call and fills their headers with the
 * app name and icons. It then calls the subclass hook updateDownloadViews to add title, progress
 * and buttons before building. showNotification posts the result under notificationId. The view
 * helpers write to the views of the latest build, so they must run only after buildNotification
 * has created them.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Collection;
import java.util.List;

public abstract class DownloadNotificationBase 
{
    /**
     * The icons are loaded on first use and cached for the process, shared by all instances.
     */
    private static Bitmap appIcon;
    private static Bitmap pauseIcon;
    private static Bitmap cancelIcon;
    protected final Context context = AppContext.getContext();
    public final int notificationId;
    protected final NotificationBuilder builder;
    protected RemoteViews collapsedView;
    protected RemoteViews expandedView;

    private static Bitmap getAppIcon(Context context)
	{
        if (appIcon == null)
		{
            appIcon = BitmapLoader2.loadBitmap(context, R.string.glyph_download_notification_base_49d);
        }
        return appIcon;
    }

    private static void setProgressViews(RemoteViews remoteViews, double progress, String title, CharSequence subtitle)
	{
        remoteViews.setViewVisibility(R.id.download_notification_progress_container, View.VISIBLE);
        remoteViews.setTextViewText(R.id.download_notification_progress_title, title);
        remoteViews.setTextViewText(R.id.download_notification_progress_subtitle, subtitle);
        // Progress is a fraction: 0.375 fills the bar to 37 of 100. Any negative value makes the
        // bar indeterminate.
        remoteViews.setProgressBar(R.id.progress_bar_view, 100, (int) (100.0d * progress), progress < 0.0d);
    }

    private static void setHeaderViews(RemoteViews remoteViews, Bitmap appIconBitmap, String title, Bitmap actionIcon)
	{
        remoteViews.setTextViewText(R.id.download_notification_header_title, title);
        remoteViews.setImageViewBitmap(R.id.download_sheet_row_icon, appIconBitmap);
        remoteViews.setImageViewBitmap(R.id.download_notification_action_icon, actionIcon);
    }

    protected static void setTitleText(RemoteViews view, String title)
	{
        view.setTextViewText(R.id.notification_title_text, title);
    }

    protected PendingIntent createContentIntent()
	{
        return DownloadNotificationManager.createShowDownloadsIntent(this.context, null);
    }

    protected final void setActionButton(int textresId, PendingIntent intent)
	{
        this.expandedView.setViewVisibility(R.id.download_notification_action_container, View.VISIBLE);
        String actionText = this.context.getResources().getString(textresId);
        // The action text and its click intent are both set on the same install_logo view.
        this.expandedView.setTextViewText(R.id.install_logo, actionText);
        this.expandedView.setOnClickPendingIntent(R.id.install_logo, intent);
        ThemeColors.applyRemoteTextColor(this.expandedView);
    }

    /**
     * Fills both views with the same progress text and time left.
     */
    protected final void setProgressInfo(Collection<Download> downloads, long timeLeft)
	{
        // computeProgress returns the done fraction and a size. With a negative fraction the title
        // shows the formatted size; otherwise it shows a percent, such as 42 for 0.42.
        Pair<Double, Long> sizeRatio = DownloadFileUtils.computeProgress(downloads);
        double progress = sizeRatio.first;
        long size = sizeRatio.second;
        String title = progress < 0.0d
                ? DownloadFileUtils.formatFileSize(this.context, size)
                : this.context.getResources().getString(R.string.download_notification_progress_percent, (int) (100.0d * progress));
        CharSequence timeLeftText = DownloadFileUtils.formatTimeRemaining(this.context, timeLeft);
        // Both views get the same values, so the notification reads alike whether collapsed or
        // expanded.
        setProgressViews(this.collapsedView, progress, title, timeLeftText);
        setProgressViews(this.expandedView, progress, title, timeLeftText);
    }

    protected abstract void updateDownloadViews(List<Download> downloads);

    public final Notification buildNotification(List<Download> downloads)
	{
        String appName = this.context.getResources().getString(R.string.app_name);

        this.collapsedView = new RemoteViews(this.context.getPackageName(), R.layout.download_notification_collapsed);
        Bitmap collapsedAppIcon = getAppIcon(this.context);
        if (pauseIcon == null)
		{
            pauseIcon = BitmapLoader2.loadBitmap(this.context, R.string.glyph_download_notification_base_492);
        }
        setHeaderViews(this.collapsedView, collapsedAppIcon, appName, pauseIcon);
        this.builder.setContent(this.collapsedView);

        this.expandedView = new RemoteViews(this.context.getPackageName(), R.layout.download_notification_expanded);
        Bitmap expandedAppIcon = getAppIcon(this.context);
        if (cancelIcon == null)
		{
            cancelIcon = BitmapLoader2.loadBitmap(this.context, R.string.glyph_download_notification_base_491);
        }
        setHeaderViews(this.expandedView, expandedAppIcon, appName, cancelIcon);
        // The collapsed view is the normal content and the expanded view is the big content view.
        this.builder.bigContentView = this.expandedView;

        // Runs after both views exist and before the build, so the subclass's changes land in this
        // notification.
        updateDownloadViews(downloads);
        this.builder.contentIntent = createContentIntent();
        return this.builder.build();
    }

    protected final void showNotification(List<Download> downloads)
	{
        try
		{
            // "notification" is the system service name for NotificationManager.
            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
            notificationManager.notify(this.notificationId, buildNotification(downloads));
        } catch (RuntimeException e) {
            NewsLogger.report("DOWNLOAD", e);
        }
    }

    public DownloadNotificationBase(NotificationChannelSpec channel, int notificationId, int smallIcon) 
	{
        this.notificationId = notificationId;
        // The builder uses the given channel's id and is reused for every later build.
        this.builder = new NotificationBuilder(this.context, channel.id);
        this.builder.setSmallIcon(smallIcon);
        this.builder.applyDefaults();
    }

    protected final void setSummaryText(List<Download> downloads)
	{
        RemoteViews[] views = {this.collapsedView, this.expandedView};
        // The names are joined by DownloadFileUtils, which gets an ellipsis character as its
        // second argument. The same text goes to both views.
        String summaryText = DownloadFileUtils.joinNames(downloads, "\u2026");
        for (RemoteViews remoteViews : views)
		{
            remoteViews.setViewVisibility(R.id.download_notification_summary, View.VISIBLE);
            remoteViews.setTextViewText(R.id.download_notification_summary, summaryText);
        }
    }
}
