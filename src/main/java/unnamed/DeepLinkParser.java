/*
 * Turns a dashboard deep-link string into a Bundle of notification and article extras for the
 * given news backend. The main-feed link and clip links pick a fixed type pair, and other links
 * look their "type" query parameter up in typeMappings. Every link then has its known query
 * parameters copied into the same bundle. PushDataMapper calls parseDeepLink only after
 * isDashboardUri accepts the link.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkParser
{

	/**
	 * Maps a link's "type" query value to its notification/action pair; filled once in the static
	 * block and only read afterwards.
	 */
	private static final Map typeMappings;

	public static Bundle parseDeepLink(String s, NewsSource2 newsbackend)
	{
		NotificationTypePair notificationtypepair;
		Bundle bundle;
		bundle = new Bundle();
		Uri uri = Uri.parse(StringUtils.nullToEmpty(s));
		// Exact match, so any query or extra path on the main-feed link sends it to the
		// type-lookup branch instead.
		if (uri.toString().equals("opera://dashboard/main_feed"))
		{
			notificationtypepair = new NotificationTypePair(NotificationType.NEWS_ARTICLE, NotificationActionType.SHOW_NEWS_CATEGORY);
			bundle.putBoolean("news_use_default_layout", true);
		} else if (uri.toString().startsWith("opera://dashboard/clip"))
		{
			notificationtypepair = new NotificationTypePair(NotificationType.CLIP_MESSAGE, NotificationActionType.SHOW_CLIP_MESSAGE);
			List<String> pathSegments = uri.getPathSegments();
			// For ".../clip/video/42" the path segments are "clip", "video", "42", giving
			// clip_message_type "video" and clip_message_id "42"; any other segment count stores
			// neither id nor type.
			if (pathSegments != null && pathSegments.size() == 3)
			{
				if (!TextUtils.isEmpty(pathSegments.get(2)))
				{
					bundle.putString("clip_message_id", pathSegments.get(2));
				}
				if (!TextUtils.isEmpty(pathSegments.get(1)))
				{
					bundle.putString("clip_message_type", pathSegments.get(1));
				}
				String pageName = uri.getQueryParameter("page_name");
				if (!TextUtils.isEmpty(pageName))
				{
					bundle.putString("clip_page_name", pageName);
				}
			}
		} else
		{
			String type = uri.getQueryParameter("type");
			if (!TextUtils.isEmpty(type))
			{
				bundle.putString("newsfeed_type", type);
			}
			// hot_topic also maps to SHOW_NEWS_CATEGORY below; this flag is what makes it use the
			// default layout like the main feed.
			if ("hot_topic".equals(type))
			{
				bundle.putBoolean("news_use_default_layout", true);
			}
			if (TextUtils.isEmpty(type))
			{
				notificationtypepair = null;
			} else
			{
				// An unknown type yields null, so no notification_type or notification_action_type
				// is written, but the query parameters below are still copied.
				notificationtypepair = (NotificationTypePair)typeMappings.get(type);
			}
		}
		if (notificationtypepair != null)
		{
			int i;
			// Article pushes open differently per backend: type=normal on NewsFeed stores
			// SHOW_NEWSFEED_ARTICLE's value, while Discover keeps SHOW_NEWS_ARTICLE.
			if (notificationtypepair.actionType == NotificationActionType.SHOW_NEWS_ARTICLE && newsbackend == NewsSource2.NewsFeed)
			{
				i = NotificationActionType.SHOW_NEWSFEED_ARTICLE.value;
			} else
			{
				i = notificationtypepair.actionType.value;
			}
			bundle.putInt("notification_action_type", i);
			bundle.putInt("notification_type", notificationtypepair.notificationType.value);
		}
		// Read for every branch above, including the main-feed and clip links.
		String s1 = uri.getQueryParameter("news_id");
		if (s1 != null)
		{
			bundle.putString("show_article_news_id", s1);
		}
		s1 = uri.getQueryParameter("news_entry_id");
		if (s1 != null)
		{
			bundle.putString("tracking_id", s1);
			bundle.putString("news_article_id", s1);
			bundle.putString("show_article_article_id", s1);
		}
		s1 = uri.getQueryParameter("request_id");
		if (s1 != null)
		{
			bundle.putString("show_news_request_id", s1);
		}
		s1 = uri.getQueryParameter("category");
		if (s1 != null)
		{
			bundle.putString("news_category", s1);
			bundle.putString("newsfeed_category", s1);
		}
		// Runs after "category", so when both are present news_category ends up holding the
		// hot-topic id.
		s1 = uri.getQueryParameter("hot_topic_id");
		if (s1 != null)
		{
			bundle.putString("news_category", s1);
			bundle.putString("newsfeed_hot_topic", s1);
		}
		s1 = uri.getQueryParameter("recommend_type");
		if (s1 != null)
		{
			bundle.putString("newsfeed_recommend_type", s1);
		}
		s1 = uri.getQueryParameter("open_type");
		if (s1 != null)
		{
			bundle.putString("show_article_open_type", s1);
		}
		String s2 = uri.getQueryParameter("original_url");
		if (s2 != null)
		{
			bundle.putString("show_article_final_url", s2);
		}
		s1 = uri.getQueryParameter("transcoded_url");
		// NewsFeed always keeps the reader-mode URL; Discover keeps it only when it differs from
		// original_url (also when original_url is absent); any other backend drops it.
		if (s1 != null && (newsbackend == NewsSource2.NewsFeed || newsbackend == NewsSource2.Discover && !s1.equals(s2)))
		{
			bundle.putString("show_article_reader_mode_url", s1);
		}
		s1 = uri.getQueryParameter("source");
		if (s1 != null)
		{
			bundle.putString("news_domain", s1);
		}
		s1 = uri.getQueryParameter("rule_id");
		if (s1 != null)
		{
			bundle.putString("rule_id", s1);
		}
		return bundle;
	}

	/**
	 * A null string throws NullPointerException here.
	 */
	public static boolean isDashboardUri(String s)
	{
		return s.startsWith("opera://dashboard");
	}

	static 
	{
		HashMap hashmap = new HashMap();
		typeMappings = hashmap;
		hashmap.put("hot_topic", new NotificationTypePair(NotificationType.NEWS_ARTICLE, NotificationActionType.SHOW_NEWS_CATEGORY));
		typeMappings.put("normal", new NotificationTypePair(NotificationType.NEWS_ARTICLE, NotificationActionType.SHOW_NEWS_ARTICLE));
		typeMappings.put("big_picture", new NotificationTypePair(NotificationType.NEWS_BIG_PIC, NotificationActionType.SHOW_NEWS_ARTICLE));
		typeMappings.put("text_list", new NotificationTypePair(NotificationType.NEWS_TEXT_LIST, NotificationActionType.SHOW_NEWS_DIGEST));
		typeMappings.put("rich_media", new NotificationTypePair(NotificationType.NEWS_RICH_MEDIA, NotificationActionType.SHOW_NEWS_DIGEST));
	}
}
