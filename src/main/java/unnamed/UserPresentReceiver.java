/*
 * Responds to the device being unlocked by deciding whether the news bar refreshes now, is
 * scheduled for later, or stays as it is. It does nothing unless AppLifecycle reports the news bar
 * enabled. Long.MIN_VALUE as the scheduled time means no refresh is pending.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UserPresentReceiver extends BroadcastReceiver
{
	private UserPresentReceiver()
	{
	}

	public UserPresentReceiver(byte unused)
	{
		this();
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("android.intent.action.USER_PRESENT".equals(intent.getAction()))
		{
			AppLifecycle appLifecycle = AppLifecycle.getInstance();
			if (appLifecycle.isNewsBarEnabled())
			{
				long l = appLifecycle.getScheduledTime();
				long l1 = AppLifecycle.currentTime();
				long l2 = appLifecycle.getTimeSinceRefresh();
				// No refresh pending: the wait is lockTimeout minus the time since the last
				// refresh.
				if (l == 0x8000000000000000L)
				{
					long delay = AppLifecycle.lockTimeout - l2;
					// With lockTimeout 600000: 200000 elapsed leaves 400000 to schedule, and
					// 700000 elapsed gives -100000, so it refreshes at once.
					if (delay <= 0L)
					{
						appLifecycle.cancelRefresh(context);
						appLifecycle.refresh(context);
						return;
					}
					// Passes now minus the elapsed time before scheduling the rest of the wait.
					appLifecycle.setRefreshTime(l1 - l2);
					NewsBarNotification newsBar = AppLifecycle.getStorage(context).findLatestArticle();
					if (newsBar != null)
					{
						appLifecycle.scheduleRefresh(context, delay, newsBar);
						return;
					} else
					{
						// With no stored article to refresh, the bar is marked inactive rather
						// than scheduled.
						appLifecycle.active = false;
						return;
					}
				}
				// A pending time later than now triggers an immediate refresh.
				if (l1 < l)
				{
					appLifecycle.refresh(context);
					return;
				}
				// Otherwise a refresh happens only when the bar is not active.
				if (!appLifecycle.active)
				{
					appLifecycle.refresh(context);
					return;
				}
			}
		}
	}
}
