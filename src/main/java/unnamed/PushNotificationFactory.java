/*
 * Builds PushNotification subclasses from a Bundle: create reads notification_type, optionally
 * builds the click action from notification_action_type, then picks the concrete class from the
 * type. One NewsNotificationDeps is made per factory, and its services go to every news-type
 * notification it creates. createIntentAction separately maps intent action strings to actions,
 * returning null for unknown strings or rejected extras.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class PushNotificationFactory {

	final NewsNotificationDeps mNewsDeps;
	final Context mContext;

	public PushNotificationFactory(Context context) {
		mContext = context;
		mNewsDeps = new NewsNotificationDeps(context);
	}

	public static PushAction createIntentAction(String intent, Bundle extras) {
		try {
			// A string matching no case and an IllegalArgumentException from any constructor both
			// end in null.
			switch (intent) {
				case "com.opera.android.action.SHOW_UI":
					return new ShowUiAction(extras);
				case "com.opera.android.action.OPEN_URL":
					return new OpenUrlAction(extras);
				case "com.opera.android.action.OPEN_CLIP_MESSAGE":
					return new ClipMessagePushNotification(extras);
				case "com.opera.android.action.SHOW_NEWS":
					return new ShowNewsCategoryAction(extras);
				case "com.opera.android.action.SHOW_NEWSFEED_ARTICLE":
					return new NewsfeedRequest(AppContext.getContext(), extras);
				case "com.opera.android.action.SHOW_NEWS_ARTICLE":
					return new ShowArticleAction(AppContext.getContext(), extras);
				case "com.opera.android.action.SHOW_NEWS_DIGEST":
					return new ShowNewsDigestAction(extras);
			}
		} catch (IllegalArgumentException ignore) {
		}

		return null;
	}

	public final PushNotification create(Context context, Bundle data, boolean createAction)
			throws IllegalArgumentException {
		// A missing type reads as -1 and, like any unknown code, throws.
		NotificationType type = NotificationType.fromValue(data.getInt("notification_type", -1));
		if (type == null) {
			throw new IllegalArgumentException("Push notification type invalid or missing");
		}

		PushAction action = null;

		// With createAction false, no action is built even if data names one, so the notification
		// falls back to its contentIntent.
		if (createAction) {
			// A missing or unknown action code leaves the action null, whereas a known code with
			// no case below, SHOW_UI_DATASAVINGS or INTENT, throws.
			NotificationActionType actionType = NotificationActionType.fromValue(data.getInt("notification_action_type", -1));
			if (actionType != null) {
				switch (actionType) {
					case SHOW_UI:
						action = new ShowUiAction(data);
						break;
					case OPEN_URL:
						action = new OpenUrlAction(data);
						break;
					default:
						switch (actionType) {
							case SHOW_NEWS_ARTICLE:
								action = new ShowArticleAction(context, data);
								break;
							case SHOW_NEWS_CATEGORY:
								action = new ShowNewsCategoryAction(data);
								break;
							case SHOW_NEWS_DIGEST:
								action = new ShowNewsDigestAction(data);
								break;
							case SHOW_NEWSFEED_ARTICLE:
								action = new NewsfeedRequest(context, data);
								break;
							case SHOW_CLIP_MESSAGE:
								action = new ClipMessagePushNotification(data);
								break;
						}
						if (action == null) {
							throw new IllegalArgumentException(
									"Notification action type not supported");
						}
						break;
				}
			}
		}

		// The default type is accepted before the support check and needs no news dependencies.
		if (type == NotificationType.DEFAULT) {
			return new TextNotificationAction(context, data, action);
		}

		// Clip messages are only supported when the news notification support allows them
		boolean supported = type == NotificationType.NEWS_ARTICLE
				|| type == NotificationType.NEWS_BIG_PIC
				|| type == NotificationType.NEWS_RICH_MEDIA
				|| type == NotificationType.NEWS_TEXT_LIST
				|| type == NotificationType.NEWS_BAR
				|| (type == NotificationType.CLIP_MESSAGE && NewsNotificationDeps.isClipMessageSupported());
		// A clip message type on a device without clip message support ends here as well.
		if (!supported) {
			throw new IllegalArgumentException("Notification type not supported");
		}

		// Every news-type notification receives the same services object held by this factory.
		NewsNotificationDeps newsDeps = mNewsDeps;
		switch (type) {
			case NEWS_ARTICLE:
				return new ArticlePushNotification(context, data, action, newsDeps.services);
			case NEWS_BIG_PIC:
				return new NewsBigPicNotification(context, data, action, newsDeps.services);
			case NEWS_RICH_MEDIA:
				return new RichMediaPushNotification(context, data, action, newsDeps.services);
			case NEWS_TEXT_LIST:
				return new TextListPushNotification(context, data, action, newsDeps.services);
			case NEWS_BAR:
				return new NewsBarNotification(context, data, action, newsDeps.services);
			case CLIP_MESSAGE:
				return new ClipMessageNotification(context, data, action, newsDeps.services);
			default:
				// Reached only by a type that passes the support check yet has no case above; none
				// of the current constants does.
				throw new IllegalArgumentException();
		}
	}
}
