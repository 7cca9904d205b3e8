/*
 * Adds a restart button to the failed-downloads group notification. The button's broadcast carries
 * the URLs of the failed downloads, and the title comes from the base class.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.ArrayList;
import java.util.List;

final class FailedDownloadNotifier extends DownloadGroupNotifier {
	public FailedDownloadNotifier() {
		super(R.plurals.download_failed_notify_title,
				NotificationChannels.downloadsActiveChannel, R.id.downloads_failed_notification_id,
				DownloadNotificationGroup.FAILED);
	}

	@Override
	protected final void updateDownloadViews(List<Download> failed) {
		super.updateDownloadViews(failed);

		List<String> urls = new ArrayList<>(failed.size());
		// Downloads with null or empty URLs are skipped, so the array can be shorter than the
		// group; for example, 3 failures with one empty URL give 2 entries.
		for (Download d : failed) {
			String url = d.getUrl();
			if (!TextUtils.isEmpty(url)) {
				urls.add(url);
			}
		}
		String[] resumeList = new String[urls.size()];
		urls.toArray(resumeList);

		Intent resumeFailed = new Intent(context, DownloadNotifierReceiver.class);
		resumeFailed.setAction("com.opera.android.action.RESUME_FAILED_DOWNLOADS");
		resumeFailed.putExtra("to-resume", resumeList);
		// Request code 0 with FLAG_UPDATE_CURRENT refreshes the existing PendingIntent, so the
		// button carries the latest URL list.
		PendingIntent resumeFailedPendingIntent = PendingIntent
				.getBroadcast(context, 0, resumeFailed, PendingIntent.FLAG_UPDATE_CURRENT);
		setActionButton(R.string.download_restart_failed_title, resumeFailedPendingIntent);
	}
}
