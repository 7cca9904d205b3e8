/*
 * A Runnable that shows the default-browser choice toast, using the application context, each time
 * it runs.
 */
package unnamed;

public final class DefaultBrowserToastRunnable implements Runnable
{
    final DefaultBrowserManager manager;

    public DefaultBrowserToastRunnable(DefaultBrowserManager defaultBrowserManager)
	{
        this.manager = defaultBrowserManager;
    }

    @Override
    public final void run() 
	{
        ToastBuilder.make(AppContext.getContext(), R.string.default_browser_choose_toast).show(false);
    }
}
