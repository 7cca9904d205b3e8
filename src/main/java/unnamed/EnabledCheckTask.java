/*
 * Callable singleton returning, as a Boolean, whether the news manager's current clip-message user
 * is valid; NewsFacade runs it on the UI thread.
 */
package unnamed;

import java.util.concurrent.Callable;

final class EnabledCheckTask
	implements Callable
{

	static final Callable INSTANCE = new EnabledCheckTask();

	private EnabledCheckTask()
	{
	}

	@Override
	public final Object call()
	{
		return Boolean.valueOf(ClipMessageHandler.isUserValid(AppContext.getNewsManager().getSettings().clipMessageHandler.currentUser));
	}

}
