/*
 * Holds the news service objects for one Context: an article store, a provider per backend, and
 * the push history, each produced through a Lazy. The first instance also schedules creation of
 * the single static FeedUrlWatcher, which uses getProviderFor to clear caches.
 */
package unnamed;

import android.content.Context;

public final class NewsServices
{

	/**
	 * Shared by all instances; only the first scheduled task that finds it null creates it.
	 */
	static FeedUrlWatcher urlWatcher;
	private Lazy contentProvider;
	private Lazy feedProvider;
	private Lazy clipProvider;
	private Lazy suggestionProvider;
	final Context context;

	NewsServices(Context context1)
	{
		contentProvider = new Lazy() {

			@Override
			protected final Object compute()
			{
				NewsfeedSource newsfeedsource = new NewsfeedSource(null);
				return new ArticleStore(context, newsfeedsource);
			}

		};
		feedProvider = new Lazy() {

			@Override
			protected final Object compute()
			{
				return PushRefreshSource.create(context);
			}

		};
		clipProvider = new Lazy() {

			@Override
			protected final Object compute()
			{
				return new NoOpCallback();
			}

		};
		suggestionProvider = new Lazy() {

			@Override
			protected final Object compute()
			{
				return new NewsPushHistory(context, new PushNotificationFactory(context));
			}

		};
		// The Lazy bodies read context only when computed, so assigning it after they are built is
		// enough.
		context = context1;
		if (urlWatcher == null)
		{
			UiThreads.post(new Runnable() {

				@Override
				public final void run()
				{
					TaskScheduler.schedule(new Runnable() {

						@Override
						public final void run()
						{
							// Checked again inside the task, because several instances built
							// before any task runs each schedule one.
							if (NewsServices.urlWatcher == null)
							{
								NewsServices.urlWatcher = new FeedUrlWatcher(NewsServices.this);
								AppContext.getNewsManager().addObserver(NewsServices.urlWatcher);
							}
						}

					}, 1040);
				}

			});
		}
	}

	final ArticleStore getContentManager()
	{
		return (ArticleStore)contentProvider.get();
	}

	/**
	 * NewsFeed and Discover have providers and other values give null, which reloadFeed tolerates;
	 * a null backend throws NullPointerException in the switch.
	 */
	final NewsSource getProviderFor(NewsSource2 newsbackend)
	{
		switch (newsbackend)
		{
		default:
			return null;

		case NewsFeed:
			return (NewsSource)feedProvider.get();

		case Discover:
			return (NewsSource)clipProvider.get();
		}
	}

	final NewsPushHistory getSuggestions()
	{
		return (NewsPushHistory)suggestionProvider.get();
	}

}
