/*
 * Builds, persists and renders an article push notification driven by a RefreshState. Both
 * constructors end in the Bundle constructor, which rejects a missing title, an unknown state code
 * or a non-HIDE state for Discover; the stream constructor first decodes the Bundle with
 * readArticleBundle, in the order writeTo writes it. canShow runs before display: in REFRESHING it
 * loads a new article and moves to SHOW or FAILED, otherwise it reloads the thumbnail.
 * buildCollapsedViews renders that state, and its refresh button carries createRefreshIntent,
 * which writes REFRESHING into the kept extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.gcm.PushNotificationService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ArticlePushNotification extends NewsPushNotification {
	/**
	 * Used only for the thumbnail fetch during a refresh; updateBitmaps fetches without a timeout.
	 */
	private static final long REFRESH_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

	protected RefreshState refreshState;
	protected int refreshCount;
	/**
	 * The Bundle the object was built from; the stream constructor and createRefreshIntent write
	 * into it, so later intents carry those values.
	 */
	protected Bundle extras;

	private final boolean useDefaultLayout;
	private Bitmap thumbnail;
	private Uri thumbnailUri;

	public ArticlePushNotification(Context context, Bundle extras,
			PushAction action, NewsServices pushManager) throws IllegalArgumentException {
		super(context, extras, action, pushManager);
		if (TextUtils.isEmpty(title)) {
			throw new IllegalArgumentException("Missing or empty title");
		}
		thumbnailUri = parseIconUri(extras);
		// A missing key means HIDE; a code outside 0 to 3 makes fromCode return null and the
		// constructor throw.
		RefreshState state = RefreshState.fromCode(extras.getInt("news_refresh_state",
				RefreshState.HIDE.code));
		if (state == null) {
			throw new IllegalArgumentException("Invalid refresh state");
		}
		// The Discover source only supports the HIDE state.
		if (state != RefreshState.HIDE && source == NewsSource2.Discover) {
			throw new IllegalArgumentException("Refresh article is not supported by discover");
		}
		refreshState = state;
		refreshCount = extras.getInt("news_refresh_count", 0);
		// Defaults to true only for Discover when the Bundle leaves it unset.
		useDefaultLayout = extras.getBoolean("news_use_default_layout",
				source == NewsSource2.Discover);
		this.extras = extras;
	}

	public ArticlePushNotification(Context context, DataInputStream in,
			PushAction action, NewsServices pushManager) throws IOException, IllegalArgumentException {
		this(context, readArticleBundle(in), action, pushManager);
		if (action != null) {
			// Runs after this(...) has stored the Bundle, so the action type and action extras
			// land in the kept Bundle.
			extras.putInt("notification_action_type", action.getType().value);
			extras.putAll(action.extras);
		}
	}

	private static Bundle readArticleBundle(DataInputStream in) throws IOException {
		Bundle extras = NewsPushNotification.readFromStream(in);
		// Only version 0 is accepted, and the four fields below must stay in the order writeTo
		// writes them.
		if (in.readInt() != 0) {
			throw new IOException("Bad article push notification version");
		}
		extras.putString("news_icon_url", in.readUTF());
		extras.putInt("news_refresh_state", in.readInt());
		extras.putInt("news_refresh_count", in.readInt());
		extras.putBoolean("news_use_default_layout", in.readBoolean());
		return extras;
	}

	private boolean useDefaultLayoutHidden() {
		return useDefaultLayout && refreshState == RefreshState.HIDE;
	}

	@Override
	public final ModeKind getChannel() {
		return ModeKind.MODE_2;
	}

	@Override
	public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
		super.writeTo(dataOutputStream);
		// Article data format version
		dataOutputStream.writeInt(0);
		dataOutputStream.writeUTF(thumbnailUri != null ? thumbnailUri.toString() : "");
		dataOutputStream.writeInt(refreshState.code);
		dataOutputStream.writeInt(refreshCount);
		dataOutputStream.writeBoolean(useDefaultLayout);
	}

	@Override
	public NotificationType getType() {
		return NotificationType.NEWS_ARTICLE;
	}

	@Override
	public boolean canShow() {
		if (!super.canShow()) {
			return false;
		}
		// The load runs synchronously here, and the method returns true on failure too, with the
		// state set to FAILED.
		if (refreshState == RefreshState.REFRESHING) {
			NewsSource provider = services.getProviderFor(source);
			if (provider == null) {
				return false;
			}
			show(AppContext.getContext(), false);
			try {
				NewsArticleParams params = provider.loadItem();
				if (params != null) {
					title = params.getTitle();
					text = params.getSourceName();
					thumbnailUri = params.getIconUri();
					thumbnail = super.fetchBitmap(thumbnailUri,
							AppContext.getResources().getDimensionPixelSize(R.dimen.push_notification_icon_size),
							AppContext.getResources().getDimensionPixelSize(R.dimen.push_notification_icon_max_size),
							REFRESH_TIMEOUT);
					articleId = params.getArticleId();
					action = params.createShowIntent(context);
					if (action != null) {
						action.mergeExtras(extras);
					}
					// A successful load bumps the count, say from 2 to 3, and writeTo and
					// createRefreshIntent then pass that value on.
					refreshCount++;
					refreshState = RefreshState.SHOW;
				} else {
					// A null item or an IOException keeps the old title and text.
					refreshState = RefreshState.FAILED;
				}
			} catch (IOException e) {
				refreshState = RefreshState.FAILED;
			}
		} else {
			updateBitmaps();
		}
		return true;
	}

	@Override
	public final int getCategory(){
		return refreshState == RefreshState.HIDE ? Defaults2.HIDDEN : Defaults2.VISIBLE;
	}

	@Override
	protected final void updateBitmaps() {
		thumbnail = thumbnailUri != null ? fetchBitmap(thumbnailUri,
				AppContext.getResources().getDimensionPixelSize(R.dimen.push_notification_icon_size),
				AppContext.getResources().getDimensionPixelSize(R.dimen.push_notification_icon_max_size)) : null;
	}

	protected int getFallbackBitmap() {
		return useDefaultLayoutHidden() ? R.layout.news_push_article_hidden : R.layout.news_push_article;
	}

	protected int getMaxLines() {
		return 2;
	}

	@Override
	RemoteViews buildCollapsedViews() {
		RemoteViews content;

		content = new RemoteViews(context.getPackageName(), getFallbackBitmap());
		// Title, source and icon are set only in HIDE and SHOW; an empty source text hides its
		// view.
		if (refreshState == RefreshState.HIDE || refreshState == RefreshState.SHOW) {
			setIconView(content, thumbnail);
			content.setInt(R.id.article_title, "setMaxLines", getMaxLines());
			content.setTextViewText(R.id.article_title, title);
			if (TextUtils.isEmpty(text)) {
				content.setViewVisibility(R.id.article_source_text, View.GONE);
			} else {
				content.setTextViewText(R.id.article_source_text, text);
			}
		}
		if (!useDefaultLayoutHidden()) {
			content.setViewVisibility(R.id.body, View.VISIBLE);
		}
		// The switch overrides the icon only for REFRESHING and FAILED, so SHOW keeps the plain
		// refresh icon.
		if (refreshState != RefreshState.HIDE) {
			content.setViewVisibility(R.id.action, View.VISIBLE);
			int imgRes = R.drawable.news_push_refresh;

			switch (refreshState) {
			case REFRESHING:
				imgRes = R.drawable.news_push_refreshing;
				break;
			case FAILED:
				imgRes = R.drawable.news_push_refresh_failed;
				break;
			}
			content.setImageViewResource(R.id.action, imgRes);
			// No click is attached while refreshing, so this button cannot start a second refresh;
			// otherwise a broadcast keyed by id is attached, and FLAG_UPDATE_CURRENT replaces the
			// extras of an earlier one with the same id.
			if (refreshState != RefreshState.REFRESHING) {
				content.setOnClickPendingIntent(R.id.action,
						PendingIntent.getBroadcast(context, id, createRefreshIntent(),
								PendingIntent.FLAG_UPDATE_CURRENT));
			} else {
				content.setOnClickPendingIntent(R.id.action, null);
			}
		}
		return content;
	}

	final Intent createRefreshIntent() {
		// Mutates the kept extras, not a copy; a notification constructed from them would start in
		// REFRESHING, the state that makes canShow load a new article.
		extras.putInt("news_refresh_count", refreshCount);
		extras.putInt("news_refresh_state", RefreshState.REFRESHING.ordinal());
		extras.putInt("id", id);
		return PushNotificationService.buildRefreshIntent(context, extras);
	}
}
