/*
 * Compact variant of the video card. It sizes the card and its video from the newsStyle setting,
 * then shows the description, a relative time for recent posts and the share count. It plays in
 * SLIDE mode instead of the base LIST mode. Card clicks show the item's options, description
 * clicks fall through to the card unless text is selected, and video taps go through
 * CompactGestureHandler.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingTextView;

final class CompactNewsCardHolder extends AbstractVideoCardHolder {
	final StylingTextView descriptionText;
	private final StylingTextView timeText;
	private final StylingTextView durationText;
	/**
	 * Same object as item3, typed as NewsClipCard; set only after the base bind has run.
	 */
	protected NewsClipCard item5;

	CompactNewsCardHolder(View itemView, ItemBindCallback itemBindCallback) {
		super(itemView, itemBindCallback);
		timeText = itemView.findViewById(R.id.time_text);
		descriptionText = itemView.findViewById(R.id.title);
		durationText = itemView.findViewById(R.id.counters);

		// Zero keeps the layout's own width; styles other than "ting" and "normal" leave it at
		// zero.
		int itemWidth = 0;
		AppSettingsManager.ensureLoaded();
		switch (AppSettingsManager.getConfig().newsStyle) {
			case "ting":
				itemWidth = DimensionHelper.getCompactWidth();
				break;
			case "normal":
				itemWidth = DimensionHelper.getNormalWidth();
				break;
		}

		if (itemWidth > 0) {
			ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
			layoutParams.width = itemWidth;
			itemView.setLayoutParams(layoutParams);
		}

		// Despite its name, this value becomes the video view's height below; zero again keeps the
		// layout value.
		int videoWidth = 0;
		AppSettingsManager.ensureLoaded();
		switch (AppSettingsManager.getConfig().newsStyle) {
			case "ting":
				videoWidth = DimensionHelper.getCompactVideoHeight();
				break;
			case "normal":
				videoWidth = DimensionHelper.getNormalVideoHeight();
				break;
		}

		if (videoWidth > 0) {
			ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
			layoutParams.height = videoWidth;
			videoView.setLayoutParams(layoutParams);
		}

		itemView.setOnClickListener(new CompactItemClickListener(this));
		if (descriptionText != null) {
			// Only a non-null description view gets the fall-through listener.
			descriptionText.setOnClickListener(new CompactTextClickListener(this, itemView));
		}
	}


	@Override
	protected final VideoControls createPlayer(Context context) {
		VideoController videoController = new VideoController(context, false);
		videoController.setCallback(new CompactGestureHandler(this));
		return videoController;
	}

	/**
	 * Called from the base bind, so item5 still holds the previous item here.
	 */
	@Override
	protected final void onBindModel(Post post) {
		((VideoController) player).setCurrentItem(post);
	}

	@Override
	public final void bind(AdapterItem item) {
		super.bind(item);
		// A null item skips all text binding.
		item5 = (NewsClipCard) item;
		if (item5 != null) {
			Post post = getModel();
			if (descriptionText != null) {
				if (!TextUtils.isEmpty(post.description)) {
					descriptionText.setVisibility(View.VISIBLE);

					CharSequence text = TextFormatter.linkifyOperaTags(descriptionText.getContext(), post.description);
					descriptionText.setText(text);
				} else {
					descriptionText.setVisibility(View.GONE);
				}
			}

			// Relative time is only shown for recent posts
			String timeString = null;
			// Older posts leave timeString null, which clears the time view. Example: a post from
			// one day ago is formatted, a post from three days ago is not.
			if (System.currentTimeMillis() - post.createTime <= ClipMessageHandler.TWO_DAYS_MILLIS) {
				timeString = TimeAgo.format(post.createTime);
			}

			if (timeText != null) {
				timeText.setText(timeString);
			}

			if (durationText != null) {
				durationText.setVisibility(View.VISIBLE);
				// Without a time the share count stands alone; otherwise it is followed by a
				// space, the separator string and a space.
				if (TextUtils.isEmpty(timeString)) {
					durationText.setText(StringUtils.humanReadableCount(post.shareCount));
				} else {
					durationText.setText(TextFormatter.joinForLayout(durationText, StringUtils.humanReadableCount(post.shareCount), " ", durationText.getContext().getString(R.string.news_card_separator_dot), " "));
				}
			}
		}
	}

	/**
	 * The media player is attached only when the base actually started playback, so nothing is
	 * attached on a restricted connection.
	 */
	@Override
	protected final boolean startPlayback() {
		if (super.startPlayback()) {
			videoView.setMediaPlayer(createAnimator(), true, true);
			return true;
		}
		return false;
	}

	@Override
	protected final ReplayPlayer createAnimator() {
		ReplayPlayer replayPlayer = ReplayPlayerCache.acquireForItem(itemView.getContext(), getModel().video);
		replayPlayer.setSource(getPlaybackState(), OpenMode.AUTO, ArticleViewMode.SLIDE);
		replayPlayer.setVolume(0.0f);
		return replayPlayer;
	}

	/**
	 * The bind callback is notified before the options are shown; nothing happens when no item is
	 * bound.
	 */
	final void openItem() {
		if (item5 != null) {
			if (binder != null) {
				binder.onItemBound(recyclerView, getItem());
			}
			item5.showOptions();
		}
	}
}
