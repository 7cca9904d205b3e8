package com.opera.android.downloads;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppContext;
import unnamed.DownloadManager;

/**
 * {@link BroadcastReceiver} used to resume all existing downloads through the
 * {@link DownloadManager} when the app start action is received.
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver
{
	/**
	 * Only this action triggers a resume; any other action delivered to the receiver is ignored.
	 */
	private static final Set<String> actions = new HashSet<>(Arrays.asList("com.opera.android.action.APP_START"));

	/**
	 * Enable or disable this BroadcastReceiver for receiving the app start action
	 *
	 * @param shouldEnable true to enable, false to disable
	 */
	public static void setReceiverEnabled(final boolean shouldEnable)
	{
		final int stateFlag;
		if (shouldEnable)
			stateFlag = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		else
			stateFlag = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		final ComponentName receiverComponentName = new ComponentName(AppContext.get(),
																																	DownloadBroadcastReceiver.class);
		// DONT_KILL_APP changes the component state without stopping the running app process.
		AppContext.get().getPackageManager().setComponentEnabledSetting(receiverComponentName,
																																		stateFlag,
																																		PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A null intent or null action fails this check, so nothing is resumed.
		if (intent != null && actions.contains(intent.getAction()))
		{
			DownloadManager.resumeDownloads();
		}
	}
}
