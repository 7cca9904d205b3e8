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

/**
 * Shared layout code for download notifications with a collapsed and an expanded view.
 */
public abstract class DownloadNotificationBase 
{
    /**
     * Icons are cached statically and loaded once per process.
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
            appIcon = BitmapLoader2.loadBitmap(context, 2131362973);
        }
        return appIcon;
    }

    private static void setProgressViews(RemoteViews remoteViews, double progress, String title, CharSequence subtitle)
	{
        remoteViews.setViewVisibility(2131886520, 0);
        remoteViews.setTextViewText(2131886521, title);
        remoteViews.setTextViewText(2131886522, subtitle);
        // A negative progress shows an indeterminate bar; 0.42 shows 42 of 100.
        remoteViews.setProgressBar(2131886469, 100, (int) (100.0d * progress), progress < 0.0d);
    }

    private static void setHeaderViews(RemoteViews remoteViews, Bitmap appIconBitmap, String title, Bitmap actionIcon)
	{
        remoteViews.setTextViewText(2131886483, title);
        remoteViews.setImageViewBitmap(2131886360, appIconBitmap);
        remoteViews.setImageViewBitmap(2131886304, actionIcon);
    }

    protected static void setTitleText(RemoteViews view, String title)
	{
        view.setTextViewText(2131886211, title);
    }

    protected PendingIntent createContentIntent()
	{
        return DownloadNotificationManager.createShowDownloadsIntent(this.context, null);
    }

    protected final void setActionButton(int textresId, PendingIntent intent)
	{
        // Only the expanded view carries the action button.
        this.expandedView.setViewVisibility(2131886518, View.VISIBLE);
        String actionText = this.context.getResources().getString(textresId);
        this.expandedView.setTextViewText(2131886519, actionText);
        this.expandedView.setOnClickPendingIntent(2131886519, intent);
        ThemeColors.applyRemoteTextColor(this.expandedView);
    }

    /**
     * Fills both views with the same progress text and elapsed time.
     */
    protected final void setProgressInfo(Collection<Download> downloads, long startTime)
	{
        Pair<Double, Long> sizeRatio = DownloadFileUtils.computeProgress(downloads);
        double progress = sizeRatio.first;
        long size = sizeRatio.second;
        // With an unknown ratio the size is shown; otherwise a percentage, e.g. 0.5 gives 50.
        String title = progress < 0.0d
                ? DownloadFileUtils.formatFileSize(this.context, size)
                : this.context.getResources().getString(2131362161, (int) (100.0d * progress));
        CharSequence elapsedTime = DownloadFileUtils.formatTimeRemaining(this.context, startTime);
        setProgressViews(this.collapsedView, progress, title, elapsedTime);
        setProgressViews(this.expandedView, progress, title, elapsedTime);
    }

    protected abstract void updateDownloadViews(List<Download> downloads);

    /**
     * Views are recreated on every build, so subclass updates start from fresh layouts.
     */
    public final Notification buildNotification(List<Download> downloads)
	{
        String appName = this.context.getResources().getString(2131361819);

        this.collapsedView = new RemoteViews(this.context.getPackageName(), 2130968653);
        Bitmap collapsedAppIcon = getAppIcon(this.context);
        if (pauseIcon == null)
		{
            pauseIcon = BitmapLoader2.loadBitmap(this.context, 2131362962);
        }
        setHeaderViews(this.collapsedView, collapsedAppIcon, appName, pauseIcon);
        this.builder.setContent(this.collapsedView);

        this.expandedView = new RemoteViews(this.context.getPackageName(), 2130968654);
        Bitmap expandedAppIcon = getAppIcon(this.context);
        if (cancelIcon == null)
		{
            cancelIcon = BitmapLoader2.loadBitmap(this.context, 2131362961);
        }
        setHeaderViews(this.expandedView, expandedAppIcon, appName, cancelIcon);
        this.builder.bigContentView = this.expandedView;

        // Subclasses fill in views after the headers, so collapsedView and expandedView already
        // exist.
        updateDownloadViews(downloads);
        this.builder.contentIntent = createContentIntent();
        return this.builder.build();
    }

    protected final void showNotification(List<Download> downloads)
	{
        try
		{
            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
            notificationManager.notify(this.notificationId, buildNotification(downloads));
        } catch (RuntimeException e) {
            NewsLogger.report("DOWNLOAD", e);
        }
    }

    public DownloadNotificationBase(NotificationChannelSpec channel, int notificationId, int smallIcon) 
	{
        this.notificationId = notificationId;
        this.builder = new NotificationBuilder(this.context, channel.id);
        this.builder.setSmallIcon(smallIcon);
        // Defaults are applied after the small icon is set.
        this.builder.applyDefaults();
    }

    /**
     * Must run after buildNotification has created both views.
     */
    protected final void setSummaryText(List<Download> downloads)
	{
        RemoteViews[] views = {this.collapsedView, this.expandedView};
        // Names are joined with an ellipsis character.
        String summaryText = DownloadFileUtils.joinNames(downloads, "\u2026");
        for (RemoteViews remoteViews : views)
		{
            remoteViews.setViewVisibility(2131886517, View.VISIBLE);
            remoteViews.setTextViewText(2131886517, summaryText);
        }
    }
}
