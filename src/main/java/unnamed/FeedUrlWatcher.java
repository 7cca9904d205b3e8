/*
 * Clears the active news provider's cache whenever the active backend, the NewsFeed feed URL or
 * the suggestions language changes. The constructor applies the current backend at once and
 * registers for session events, and onReset re-adds it as a news-manager observer. While NewsFeed
 * is active it listens on the feed-data value; url and urlSet carry the last seen URL between
 * callbacks.
 */
package unnamed;

import java.net.URL;

final class FeedUrlWatcher
	implements ChangeListener, ValueObserver, NewsSourceListener
{

	final NewsServices services;
	private ObservableValue feedHandle;
	private URL url;
	private boolean urlSet;
	private Language currentSetting;

	FeedUrlWatcher(NewsServices newsservices)
	{
		services = newsservices;
		onSourceChanged(NewsSourceManager.getLastActiveSource());
		AppInitializer.getSessionTracker().addListener(this);
	}

	private void updateUrl(URL url1)
	{
		// Reloads when a URL appears after one was already recorded, or when a known URL changes
		// or disappears; the first URL seen before urlSet is true only gets stored.
		if (url == null && url1 != null && urlSet || url != null && !url.equals(url1))
		{
			reloadFeed();
		}
		url = url1;
		if (url1 != null)
		{
			urlSet = true;
		}
	}

	private void reloadFeed()
	{
		NewsSource newssource = services.getProviderFor(NewsSourceManager.getLastActiveSource());
		if (newssource != null)
		{
			newssource.clearCache();
		}
	}

	@Override
	public final void onReset()
	{
		AppContext.getNewsManager().addObserver(this);
	}

	@Override
	public final void onValueChanged(Object obj)
	{
		obj = (Suggestions)obj;
		if (obj != null)
		{
			Language language = currentSetting;
			currentSetting = ((Suggestions) (obj)).language;
			// The first language seen is just recorded; a reload happens only on a later change to
			// a different value.
			if (language != null && !language.equals(((Suggestions) (obj)).language))
			{
				reloadFeed();
			}
		}
	}

	@Override
	public final void onSourceChanged(NewsSource2 newsbackend)
	{
		reloadFeed();
		if (newsbackend == NewsSource2.NewsFeed)
		{
			if (feedHandle == null)
			{
				feedHandle = AppContext.getNewsManager().getSettings().getFeedData();
				// Seeds url from the current feed data without reloading, so the first onChanged
				// compares against it.
				if (!urlSet)
				{
					NewsFeedData newsfeeddata = (NewsFeedData)feedHandle.value;
					if (newsfeeddata != null)
					{
						url = newsfeeddata.url;
					}
					urlSet = true;
				}
				feedHandle.addListener(this);
			}
			return;
		}
		if (feedHandle != null)
		{
			feedHandle.removeListener(this);
			feedHandle = null;
		}
		// Leaving NewsFeed drops the URL; a previously known URL counts as a change and reloads
		// again.
		updateUrl(null);
	}

	@Override
	public final void onChanged()
	{
		NewsFeedData newsfeeddata;
		if (feedHandle != null)
		{
			newsfeeddata = (NewsFeedData)feedHandle.value;
		} else
		{
			newsfeeddata = null;
		}
		updateUrl(newsfeeddata != null ? newsfeeddata.url : null);
	}
}
