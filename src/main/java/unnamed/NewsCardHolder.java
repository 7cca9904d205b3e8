/*
 * Full-size video card. bindContent fills the publisher, board, time, comment count, description
 * and share count into whichever views the layout has. The player is a ContentStateView whose
 * extra share view is wired by ViewInflateListener, which fills the four button fields. Starting
 * playback shows the controls container with either a sound icon or a muted state, depending on
 * whether the video has audio, and stopping hides it. Small listener classes route clicks back
 * into the methods here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

final class NewsCardHolder extends AbstractVideoCardHolder {
	/**
	 * Its collapsed line count comes from the post's board, or 2 when there is none.
	 */
	final ExpandableTextView descriptionText;

	private final StylingTextView sourceText;
	private final StylingTextView timeText;
	private final StylingTextView commentCountText;
	private final StylingTextView titleText;
	private final AsyncImageView avatarImage;
	private final AsyncImageView coverImage;
	private final StylingTextView durationText;
	private final View overlayView;
	private final View replayButton;
	private final View actionView;

	/**
	 * Same object as item3, typed as NewsClipCard; set only after the base bind has run.
	 */
	protected NewsClipCard item4;

	/**
	 * Shown only while playing; its click calls openSound.
	 */
	private ViewGroup controlsContainer;
	/**
	 * The button fields are assigned only by ViewInflateListener. They have no initializers, so a
	 * value assigned while the base constructor runs is kept.
	 */
	View shareButton;
	View favoriteButton;
	private StylingImageView muteIcon;
	private StylingImageView soundIcon;
	private StylingTextView soundOffText;
	View commentButton;
	View moreButton;

	NewsCardHolder(View itemView, ItemBindCallback itemBindCallback) {
		super(itemView, itemBindCallback);
		itemView.getContext();
		avatarImage = itemView.findViewById(R.id.icon);
		coverImage = itemView.findViewById(R.id.feed_cover);
		titleText = itemView.findViewById(R.id.text);
		commentCountText = itemView.findViewById(R.id.comment_text);
		timeText = itemView.findViewById(R.id.time_text);
		descriptionText = itemView.findViewById(R.id.description_section);
		actionView = itemView.findViewById(R.id.unlockBtn);
		sourceText = itemView.findViewById(R.id.tv_stars);
		overlayView = itemView.findViewById(R.id.duration_overlay);
		durationText = itemView.findViewById(R.id.counters);
		replayButton = itemView.findViewById(R.id.replayBtn);
		controlsContainer = itemView.findViewById(R.id.card_toggle);
		soundIcon = itemView.findViewById(R.id.sound_icon);
		muteIcon = itemView.findViewById(R.id.muted_icon);
		soundOffText = itemView.findViewById(R.id.sound_off_text);

		itemView.setOnClickListener(new ItemOpenClickListener(this));
		if (descriptionText != null) descriptionText.setOnClickListener(new SelectableTextClickListener(this, itemView));
		// Shows the share popup for the bound card's page, then adds flag 1048576 to the playback
		// state, the same flag the other-share button sets.
		if (actionView != null) actionView.setOnClickListener((view) -> {
			if (this.item4 != null) {
				NewsClipCard feed = this.item4;
				ActionTracker.showSharePopup(view.getContext(), feed.playbackState, feed.getPageName());
				feed.playbackState.addFlag(1048576);
			}
		});
		if (controlsContainer != null) controlsContainer.setOnClickListener(new SoundClickListener(this));
	}

	final void replayVideo() {
		videoView.replay();
	}

	final void openSound() {
		// Opens the item with the "open_sound" source instead of the default "click".
		if (item3 != null) {
			item3.openItem("open_sound");
		}
	}

	/**
	 * The bind callback is notified before the options are shown; nothing happens while item4 is
	 * unset.
	 */
	final void openItem() {
		if (item4 != null) {
			if (binder != null) {
				binder.onItemBound(recyclerView, getItem());
			}
			item4.showOptions();
		}
	}

	/**
	 * Clears the images and the description before the base unbind, so a recycled view does not
	 * keep the previous post's content.
	 */
	@Override
	public final void onUnbind() {
		if (coverImage != null) {
			coverImage.clearImage();
		}
		if (avatarImage != null) {
			avatarImage.clearImage();
		}
		if (descriptionText != null) {
			descriptionText.setText("");
		}
		super.onUnbind();
	}

	/**
	 * Runs inside the base constructor, before any field of this class is assigned.
	 */
	@Override
	protected final VideoControls createPlayer(Context context) {
		ContentStateView player = new ContentStateView(context);
		player.initExtraView(new ViewInflateListener(this, context), new HideControlsListener(this));
		player.setListener(new NewsCardGestureHandler(this));

		// commentButton and moreButton are non-null here only if initExtraView has already passed
		// the extra view to ViewInflateListener. In that case these replace the listeners
		// ViewInflateListener set on the same buttons, because a view keeps one click listener.
		if (commentButton != null) {
			commentButton.setOnClickListener((view) -> {
				if (this.item3 != null) {
					NewsCardModel model = this.item3;
					ActionTracker.shareToSystem(view.getContext(), model.playbackState, "home_main_feed");
					model.playbackState.addFlag(1048576);
				}
			});
		}
		if (moreButton != null)
			moreButton.setOnClickListener(new ShowControlsClickListener(this));
		return player;
	}

	@Override
	protected final void onBindModel(Post model) {
		// Duration is narrowed from the model to a long for the controls.
		player.setDuration((long) model.video.duration);

		AppSettingsManager.ensureLoaded();
		// The video's size is shown when the clip config asks for it and the network is metered.
		((ContentStateView) player).bindItem(model, AppSettingsManager.getConfig().clipCardDisplaySize && AppContext.getNetworkManager().getState().isMetered());
	}

	@Override
	public final void bind(AdapterItem item) {
		// The base bind sets item3 and calls onBindModel; only then is item4 set, so bindContent
		// sees both.
		super.bind(item);
		item4 = (NewsClipCard) item;
		bindContent();
	}

	/**
	 * Like the two share methods below, it needs item4 bound and passes the playback state with
	 * the "home_main_feed" page name.
	 */
	final void openSourceProfile(final Context context) {
		ActionTracker.shareToSystem(context, item4.playbackState, "home_main_feed");
	}

	/** The Facebook button of the player's extra view (hidden without Facebook). */
	final void openComments(final Context context) {
		ActionTracker.shareToFacebook(context, item4.playbackState, "home_main_feed");
	}

	/** The WhatsApp button of the player's extra view (hidden without WhatsApp). */
	final void openLike(final Context context) {
		ActionTracker.shareToWhatsapp(context, item4.playbackState, "home_main_feed");
	}

	/**
	 * Example: a video with audio shows the sound icon and enables the container, so a tap opens
	 * the sound view; a silent one shows the muted icon and "sound off" text and disables the
	 * container.
	 */
	@Override
	public final boolean startPlayback() {
		if (super.startPlayback()) {
			if (controlsContainer != null) {
				controlsContainer.setVisibility(View.VISIBLE);

				if (getPlaybackState().data.video.hasAudio) {
					soundIcon.setImageDrawable(DrawableLoader.getDrawable(itemView.getContext(), R.string.glyph_news_card_holder_5db));
					soundIcon.setVisibility(View.VISIBLE);
					soundOffText.setVisibility(View.GONE);
					muteIcon.setVisibility(View.GONE);
					controlsContainer.setEnabled(true);
				} else {
					soundIcon.setVisibility(View.GONE);
					soundOffText.setVisibility(View.VISIBLE);
					muteIcon.setVisibility(View.VISIBLE);
					controlsContainer.setEnabled(false);
				}
			}
			videoView.setMediaPlayer(createAnimator(), false, true);
			return true;
		}
		return false;
	}

	/**
	 * The controls are hidden only when the base stop ran, that is, when an item is bound.
	 */
	@Override
	public final boolean stopPlayback() {
		if (super.stopPlayback()) {
			if (controlsContainer != null) {
				controlsContainer.setVisibility(View.GONE);
			}
			return true;
		}
		return false;
	}

	/**
	 * Does nothing until item4 is set; each view is filled only if the layout has it.
	 */
	public final void bindContent() {
		if (item4 != null) {
			final Post post = getModel();
			if (coverImage != null) {
				coverImage.loadImage(post.publisher.portrait, 0);
			}

			// The avatar loads only when the post has a board with a thumbnail; otherwise the view
			// keeps whatever it shows.
			if (avatarImage != null && post.board != null && post.board.thumbnail != null) {
				avatarImage.loadImage(post.board.thumbnail.url, 0);
			}

			if (titleText != null) {
				titleText.setText(post.publisher.name);
			}

			// Relative time is only shown for recent posts
			String timeString = null;
			// Older posts leave timeString null, which clears the time view.
			if (System.currentTimeMillis() - post.createTime <= ClipMessageHandler.TWO_DAYS_MILLIS) {
				timeString = TimeAgo.format(post.createTime);
			}

			if (timeText != null) {
				timeText.setText(timeString);
			}

			if (commentCountText != null) {
				// Example: 3 comments picks the plural text for 3 and formats 3 into it; 0 hides
				// the view.
				if (post.commentCount > 0) {
					commentCountText.setVisibility(View.VISIBLE);
					String commentCountString = String.format(itemView.getResources().getQuantityString(R.plurals.comments, post.commentCount), post.commentCount);
					if (TextUtils.isEmpty(timeString)) {
						commentCountText.setText(commentCountString);
					} else {
						// With a time present, the count is followed by a space, the separator
						// string and a space.
						commentCountText.setText(TextFormatter.joinForLayout(commentCountText, commentCountString, " ", commentCountText.getContext().getString(R.string.news_card_separator_dot), " "));
					}
				} else {
					commentCountText.setVisibility(View.GONE);
				}
			}

			if (descriptionText != null) {
				if (!TextUtils.isEmpty(post.description)) {
					descriptionText.setVisibility(View.VISIBLE);
					CharSequence text = TextFormatter.linkifyOperaTags(descriptionText.getContext(), post.description);
					descriptionText.setText(text);
					int lines = post.board == null ? 2 : post.board.postDescMaxLines;
					descriptionText.setCollapsedLines(lines);
				} else {
					descriptionText.setVisibility(View.GONE);
				}
			}

			// Without a board, the source text is left as it was.
			if (sourceText != null && post.board != null) {
				sourceText.setText(post.board.name);
			}

			if (durationText != null) {
				// A share count of zero hides the view, but its text is still set.
				durationText.setVisibility(post.shareCount != 0 ? View.VISIBLE : View.GONE);
				durationText.setText(StringUtils.humanReadableCount(post.shareCount));
			}
		}
	}

	/**
	 * Click target that createPlayer gives to moreButton: it shows the controls and replays the
	 * video when an item is bound.
	 */
	final void showControls() {
		if (item3 != null) {
			if (controlsContainer != null) {
				controlsContainer.setVisibility(View.VISIBLE);
			}
			videoView.replay();
		}
	}

	final void hideControls() {
		if (item3 != null && controlsContainer != null) {
			controlsContainer.setVisibility(View.GONE);
		}
	}
}
