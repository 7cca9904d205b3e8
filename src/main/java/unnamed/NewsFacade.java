package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutionException;

import org.chromium.base.ThreadUtils;

public final class NewsFacade
{

	public NewsServices services;

	public NewsFacade(Context context)
	{
		services = new NewsServices(context);
	}

	/** The locale that news and ads are chosen for. */
	public LocaleSettings getLocaleSettings()
	{
		return LocaleSettings.getInstance();
	}

	/** The news feed backend, whose components (the clip message handler, ...) callers use. */
	public NewsFeedController getComponents()
	{
		return AppContext.getAdsRouter().getNewsFeed();
	}

	/**
	 * Blocks the calling thread until the check runs on the UI thread; failures surface as
	 * IllegalStateException.
	 */
	public static boolean isNewsEnabled()
	{
		try
		{
			boolean flag = ((Boolean)ThreadUtils.runOnUiThreadBlocking(EnabledCheckTask.INSTANCE)).booleanValue();
			return flag;
		}
		catch (ExecutionException executionexception)
		{
			throw new IllegalStateException(executionexception);
		}
	}
}
