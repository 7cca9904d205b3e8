/*
 * An article push notification shown as a persistent news bar: a foreground service displays it,
 * and the user cannot dismiss it. Construction fixes its id, never leaves refreshState at HIDE,
 * and reads whether it came from an auto refresh. canShow posts NewsBarStatsEvent statistics
 * around the base check and flags a ShowArticleAction for news-bar reuse. onActionSet posts click
 * statistics. The collapsed view gains an open button that fires a ShowUiAction carrying the
 * extras.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.opera.android.news.push.NewsBarService;

import java.io.DataInputStream;
import java.io.IOException;

public final class NewsBarNotification
	extends ArticlePushNotification

{
	/**
	 * Taken from the extra that createAutoRefreshIntent sets; chooses which stats events canShow
	 * posts.
	 */
	private final boolean fromAutoRefresh;

	public NewsBarNotification(Context context, Bundle map, PushAction action, NewsServices url)
		throws IllegalArgumentException
	{
		super(context, map, action, url);
		historyCheckEnabled = false;
		// Fixed id, so every news bar built from a bundle carries the same notification id.
		id = 1337;
		if (refreshState == RefreshState.HIDE)
		{
			refreshState = RefreshState.SHOW;
		}
		fromAutoRefresh = map.getBoolean("news_bar_from_auto_refresh");
		// Removed after reading, so the marker is not merged into actions built from extras, such
		// as the open button's ShowUiAction.
		extras.remove("news_bar_from_auto_refresh");
	}

	public NewsBarNotification(Context context, DataInputStream datainputstream, PushAction action,
		NewsServices url)
		throws IOException, IllegalArgumentException
	{
		super(context, datainputstream, action, url);
		// Restored bars are treated as manual; id and refreshState are left as the base
		// constructor read them.
		historyCheckEnabled = false;
		fromAutoRefresh = false;
	}

	@Override
	public final void show(Context context, boolean flag)
	{
		AppLifecycle appLifecycle = AppLifecycle.getInstance();
		Notification notification = createBuilder().build();
		// The built notification is published under notificationLock before the foreground service
		// is started.
		synchronized (appLifecycle.notificationLock)
		{
			appLifecycle.notification = notification;
		}
		ContextColors.startForegroundService(context, new Intent(context, NewsBarService.class));
	}

	@Override
	public final void onActionSet(PushAction action)
	{
		super.onActionSet(action);
		// Article opens and the open button post different click types; every other action posts
		// nothing.
		switch (action.getType())
		{
		case SHOW_NEWS_ARTICLE:
		case SHOW_NEWSFEED_ARTICLE:
			EventBus.postOrDefer(new NewsBarStatsEvent(NewsBarClickType.FIRST, NewsBarEventType.THIRD));
			return;

		case SHOW_UI:
			EventBus.postOrDefer(new NewsBarStatsEvent(NewsBarClickType.THIRD, NewsBarEventType.THIRD));
			return;

		default:
			return;
		}
	}

	@Override
	public final NotificationType getType()
	{
		return NotificationType.NEWS_BAR;
	}

	@Override
	public final boolean canShow()
	{
		// A refresh in progress counts as a request: auto refresh posts (null, FIRST), a manual
		// one posts (SECOND, THIRD).
		if (refreshState == RefreshState.REFRESHING)
		{
			Object obj;
			Object obj1;
			if (fromAutoRefresh)
			{
				obj = null;
			} else
			{
				obj = NewsBarClickType.SECOND;
			}
			if (fromAutoRefresh)
			{
				obj1 = NewsBarEventType.FIRST;
			} else
			{
				obj1 = NewsBarEventType.THIRD;
			}
			EventBus.postOrDefer(new NewsBarStatsEvent(((NewsBarClickType) (obj)), ((NewsBarEventType) (obj1))));
		}
		// Saved before super.canShow, so the check below can tell whether the shown article
		// changed.
		String s = articleId;
		boolean flag = super.canShow();
		if (flag)
		{
			if (action != null && (action instanceof ShowArticleAction))
			{
				((ShowArticleAction)action).reusable = true;
				((ShowArticleAction)action).showNewsBar = true;
			}
			AppLifecycle.getInstance().onNewsBarShown(context, this);
			// An unchanged article or a failed refresh posts SECOND for auto refresh and FOURTH
			// otherwise.
			if (s.equals(articleId) || refreshState == RefreshState.FAILED)
			{
				Object obj2;
				if (fromAutoRefresh)
				{
					obj2 = NewsBarEventType.SECOND;
				} else
				{
					obj2 = NewsBarEventType.FOURTH;
				}
				EventBus.postOrDefer(new NewsBarStatsEvent(null, ((NewsBarEventType) (obj2))));
			}
		}
		return flag;
	}

	@Override
	public final NotificationBuilder createBuilder()
	{
		NotificationBuilder notificationBuilder = super.createBuilder();
		// Ongoing, so the user cannot swipe the bar away; auto-cancel is off for the same reason.
		notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
		return notificationBuilder.setAutoCancel(false);
	}

	@Override
	public final String getGroupTag()
	{
		return "news_bar";
	}

	@Override
	protected final int getFallbackBitmap()
	{
		return R.layout.news_bar;
	}

	@Override
	protected final int getMaxLines()
	{
		return 3;
	}

	@Override
	final RemoteViews buildCollapsedViews()
	{
		RemoteViews remoteviews = super.buildCollapsedViews();
		remoteviews.setImageViewBitmap(R.id.news_bar_open, BitmapUtils.loadTintedDrawableBitmap(context, R.string.glyph_news_bar_notification_568));
		ShowUiAction showuiaction = new ShowUiAction(16);
		showuiaction.mergeExtras(extras);
		remoteviews.setOnClickPendingIntent(R.id.news_bar_open, showuiaction.createPendingIntent(context));
		return remoteviews;
	}

	/**
	 * The marker extra added here is read back, and then removed, by the bundle constructor.
	 */
	final Intent createAutoRefreshIntent()
	{
		Intent intent = createRefreshIntent();
		intent.putExtra("news_bar_from_auto_refresh", true);
		return intent;
	}
}
