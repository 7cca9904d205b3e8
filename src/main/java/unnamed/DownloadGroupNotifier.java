/*
 * Builds a grouped download notification whose title is a plural string sized to the group.
 * Dismissing it broadcasts a one-shot delete intent naming the group. Subclasses supply the plural
 * resource, channel and notification id, and may add actions.
 */
package unnamed;

import android.content.Context;
import android.app.PendingIntent;
import android.content.Intent;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.List;

/**
 * Base class for grouped download notifications that has a summary text line.
 */
class DownloadGroupNotifier extends DownloadNotificationBase {
	private final int quantityResId;

	public DownloadGroupNotifier(int quantityResId, NotificationChannelSpec channel,
											int notificationId, DownloadNotificationGroup group) {
		super(channel, notificationId, android.R.drawable.stat_sys_download_done);
		Context ctx = AppContext.getContext();
		Intent deleteIntent = new Intent(ctx, DownloadNotifierReceiver.class);
		deleteIntent.setAction("com.opera.android.action.DOWNLOAD_NOTIFICATION_DELETED");
		deleteIntent.putExtra("group", group.ordinal());
		// The group's ordinal is used both as the extra and as the request code, so each group
		// keeps its own delete PendingIntent instead of sharing one.
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(ctx, group.ordinal(), deleteIntent,
				PendingIntent.FLAG_ONE_SHOT);
		builder.setDeleteIntent(deletePendingIntent);
		this.quantityResId = quantityResId;
	}

	@Override
	protected void updateDownloadViews(List<Download> groupList) {
		int size = groupList.size();
		// The size both selects the plural form and fills the format argument; for example, 3
		// downloads pick the plural form and show 3.
		String message = context.getResources().getQuantityString(quantityResId, size, size);

		setTitleText(collapsedView, message);
		setTitleText(expandedView, message);

		setSummaryText(groupList);
	}
}
