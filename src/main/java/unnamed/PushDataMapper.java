/*
 * Converts a push message's string map into the notification Bundle. The "extra" JSON object
 * supplies titles, texts, icons, digest articles, hint data and a flags bitmask; "ab_li" supplies
 * an icon URL. The "uri" entry adds either dashboard deep-link extras or the extras of a routed
 * push action. Missing or invalid "extra" JSON gives an empty bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushDataMapper
{

	private static Bundle parseExtras(String s)
	{
		Object obj;
		Bundle bundle;
		try
		{
			bundle = new Bundle();
			// Each top-level value is stored as its string form, so numbers such as 37 arrive as
			// "37".
			JSONObject jsonobject = new JSONObject(s);
			for (Iterator iterator = jsonobject.keys(); iterator.hasNext();)
			{
				obj = (String)iterator.next();
				bundle.putString(((String) (obj)), jsonobject.getString(((String) (obj))));
			}

		}
		catch (JSONException jsonexception)
		{
			// Any JSON error discards the whole object, so no partial extras are used.
			return null;
		}
		return bundle;
	}

	public static Bundle fromPushData(Map<String, String> map)
	{
		Bundle bundle = new Bundle();
		String s = map.get("extra");
		if (s != null)
		{
			Bundle extras = parseExtras(s);
			if (extras != null)
			{
				// Overwritten below when the extras also contain large_icon.
				String s1 = map.get("ab_li");
				if (s1 != null)
				{
					bundle.putString("news_icon_url", s1);
				}
				NewsSource2 newsbackend;
				boolean flag;
				// Any backend value other than "discover", including none, means NewsFeed.
				if ("discover".equals(extras.getString("backend")))
				{
					newsbackend = NewsSource2.Discover;
				} else
				{
					newsbackend = NewsSource2.NewsFeed;
				}
				bundle.putInt("news_backend", newsbackend.code);
				bundle.putString("show_news_backend", ShowNewsAction.backendToString(newsbackend));
				s1 = extras.getString("id");
				if (s1 != null)
				{
					// Only the string's hash is kept: id "abc" becomes 96354.
					bundle.putInt("id", s1.hashCode());
				}
				s1 = extras.getString("push_title");
				if (s1 != null)
				{
					bundle.putString("news_header_title", s1);
					bundle.putString("show_digest_title", s1);
				}
				s1 = extras.getString("title");
				if (s1 != null)
				{
					bundle.putString("title", s1);
					bundle.putString("clip_title", s1);
				}
				s1 = extras.getString("text");
				if (s1 != null)
				{
					bundle.putString("text", s1);
					bundle.putString("clip_text", s1);
				}
				s1 = extras.getString("large_icon");
				if (s1 != null)
				{
					bundle.putString("news_icon_url", s1);
				}
				s1 = extras.getString("articles");
				if (s1 != null)
				{
					bundle.putString("news_digest_articles", s1);
					bundle.putString("show_digest_articles_json", s1);
				}
				s1 = extras.getString("hint_text");
				if (s1 != null)
				{
					bundle.putString("show_article_hint_text", s1);
				}
				// An unparsable scroll position is skipped without storing the key.
				s1 = extras.getString("hint_scroll_pos");
				if (s1 != null)
				{
					try
					{
						bundle.putInt("show_article_hint_scroll_pos", Integer.parseInt(s1));
					}
					catch (NumberFormatException numberformatexception4) { }
				}
				s1 = extras.getString("back_dest");
				if (s1 != null)
				{
					bundle.putString("show_article_back_dest", s1);
				}
				// Bitmask of display options; a missing or unparsable value counts as 0, which
				// turns every option off and picks UNLOCKED and HIDE.
				s1 = extras.getString("flags");
				int i;
				if (s1 != null)
				{
					try
					{
						i = Integer.parseInt(s1);
					}
					catch (NumberFormatException numberformatexception)
					{
						i = 0;
					}
				} else
				{
					i = 0;
				}
				// For flags "37" (32+4+1): sound and lights on, vibration and heads-up off,
				// show_state UNLOCKED, refresh state SHOW.
				if (hasFlag(i, 1))
				{
					flag = true;
				} else
				{
					flag = false;
				}
				bundle.putBoolean("enable_sound", flag);
				if (hasFlag(i, 2))
				{
					flag = true;
				} else
				{
					flag = false;
				}
				bundle.putBoolean("enable_vibration", flag);
				if (hasFlag(i, 4))
				{
					flag = true;
				} else
				{
					flag = false;
				}
				bundle.putBoolean("enable_lights", flag);
				if (hasFlag(i, 8))
				{
					flag = true;
				} else
				{
					flag = false;
				}
				bundle.putBoolean("force_heads_up", flag);
				int j;
				if (hasFlag(i, 16))
				{
					j = ShowState.ANY.value;
				} else
				{
					j = ShowState.UNLOCKED.value;
				}
				bundle.putInt("show_state", j);
				if (hasFlag(i, 32))
				{
					j = RefreshState.SHOW.code;
				} else
				{
					j = RefreshState.HIDE.code;
				}
				bundle.putInt("news_refresh_state", j);
				s1 = extras.getString("avatar");
				if (s1 != null)
				{
					bundle.putString("clip_avatar", s1);
				}
				s1 = map.get("uri");
				if (!TextUtils.isEmpty(s1))
				{
					if (DeepLinkParser.isDashboardUri(s1))
					{
						// The backend is read back from its stored code; if fromCode finds none,
						// the deep link is skipped.
						newsbackend = NewsSource2.fromCode(bundle.getInt("news_backend"));
						if (newsbackend != null)
						{
							// putAll lets the deep-link keys override earlier ones, such as
							// news_category or the action type.
							bundle.putAll(DeepLinkParser.parseDeepLink(s1, newsbackend));
						}
					} else
					{
						// Non-dashboard links go to DeepLinkRouter with the bundle built so far.
						PushAction action = DeepLinkRouter.parseAction(s1, bundle);
						if (action != null)
						{
							// A news push that opens its link: an article notification, as a
							// dashboard link of the "normal" type is.
							bundle.putInt("notification_type", NotificationType.NEWS_ARTICLE.value);
							bundle.putInt("notification_action_type", action.getType().value);
							bundle.putAll(action.getExtras());
						}
					}
				}
			}
		}
		return bundle;
	}

	/**
	 * True when any bit of j is set in i.
	 */
	private static boolean hasFlag(int i, int j)
	{
		return (i & j) != 0;
	}
}
