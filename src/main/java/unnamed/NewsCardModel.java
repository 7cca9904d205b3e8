/*
 * Model for one video card in the feed: it holds the post, a PostTask playback state built from
 * the post's id, the related items and the scheduler a holder uses for autoplay. Activation and
 * deactivation set flags 2 and 4 on the playback state, so a deactivation is recorded only after
 * an activation and each flag is added once. openItem records the click, then shows a
 * CinemaFragment directly on tablets or a FullscreenVideoDelegate otherwise.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public abstract class NewsCardModel extends VisibleItem implements CollapsibleItem {
	public final Post model;
	public final PostTask playbackState;
	public final LoadableNewsItem playbackStats;
	protected final ClipMessageHandler settings;
	protected final NewsFeedController tracker;
	/**
	 * Callbacks that NewsCardLoadRelay notifies of loaded related items or of failure; a set, so a
	 * callback is held once.
	 */
	final Set<RelatedItemsCallback<ContentItem>> listeners2 = new HashSet<>();
	ScrollTaskScheduler controller;
	/**
	 * Set by AbstractVideoCardHolder.bind and cleared in its onUnbind.
	 */
	AbstractVideoCardHolder holder;

	public NewsCardModel(ScrollTaskScheduler controller, Post model, LoadableNewsItem playbackStats, NewsFeedController tracker) {
		this.controller = controller;
		this.tracker = tracker;
		this.settings = this.tracker.clipMessageHandler;
		this.playbackStats = playbackStats;
		this.model = model;
		this.playbackState = new PostTask(12289, model.id, model);
	}

	/**
	 * Posts a transition for the fragment on the EventBus, sliding in from and out to the bottom.
	 */
	private static void showSnackbar(OperaFragment fragment) {
		FragmentTransitionBuilder builder = FragmentTransition.forContentHost(fragment);
		builder.enterAnim = TransitionAnimations.CUSTOM;
		EventBus.post(builder.setAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom).build());
	}

	@Override
	public int computeViewType() {
		return 0;
	}

	@Override
	public final boolean isValid() {
		return false;
	}

	public void onDetached() {
	}

	private void showOptions() {
		final CinemaFragment delegate = new CinemaFragment(this, getSource());
		NewsCardModel.showSnackbar(DelegateFragment.wrap(delegate));
	}

	protected TransitionType getSource() {
		return TransitionType.NEWS_HOMEPAGE;
	}

	@Override
	public final void onActivated() {
		super.onActivated();
		tracker.markItemSeen(model);
		if (!playbackState.hasFlag(2)) {
			playbackState.addFlag(2);
		}
	}

	@Override
	public final void onDeactivated() {
		super.onDeactivated();
		// Flag 4 is added only after flag 2 is present, and only once.
		if (playbackState.hasFlag(2) && !playbackState.hasFlag(4)) {
			playbackState.addFlag(4);
		}
	}

	public abstract String getPageName();

	final void openItem(String comment) {
		tracker.onContentClicked(model);
		// Example: null or "" becomes "click"; "open_sound" passes through.
		final String commentString = TextUtils.isEmpty(comment) ? "click" : comment;
		tracker.logTimedPost(playbackState, commentString, getPageName());
		if (DeviceInfo.isTablet()) {
			showOptions();
		} else {
			// Only the homepage source gets a callback, which dismisses the fullscreen fragment
			// once and shows the cinema view; other sources pass null.
			ValueConsumer<OperaFragment> callback = getSource() == TransitionType.NEWS_HOMEPAGE ? (fragment -> {
				fragment.dismissOnce();
				showOptions();
			}) : null;
			showSnackbar(DelegateFragment.wrap(new FullscreenVideoDelegate(playbackState, callback)));
		}
	}

	public final void removeCallback(RelatedItemsCallback<ContentItem> listener) {
		listeners2.remove(listener);
	}
}
