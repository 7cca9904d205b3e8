/*
 * Base holder for a feed card that shows a video preview and plays it muted while enough of the
 * card is on screen. bind links the holder and a NewsCardModel both ways, observes the model's
 * visible percent and joins the binding helper's lifecycle group; onUnbind undoes each step.
 * Visibility changes add or remove a PlaybackTask on the model's ScrollTaskScheduler. The task's
 * run and start call updatePriority, which starts playback, and its stop pauses playback.
 * Subclasses supply the player controls and may extend onBindModel, startPlayback, stopPlayback
 * and createAnimator.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.news.social.widget.AspectRatioVideoView;

abstract class AbstractVideoCardHolder extends BaseItemHolder implements ContentLoaderBase {
	protected final AspectRatioVideoView videoView;
	protected final ItemBindCallback binder;
	protected final VideoControls player;
	protected NewsCardModel item3;
	/**
	 * Last percent reported by the visibility listener; PlaybackTask.isFinished reads it, and 100
	 * or more counts as fully visible.
	 */
	int visiblePercent;

	/**
	 * Kept as a field so that onUnbind removes the same instance that bind registered.
	 */
	private final PercentListener visibilityListener = new ItemVisibilityListener(this);

	/**
	 * One task per holder, so the contains checks on this instance keep it from being queued
	 * twice.
	 */
	private final ScheduledTask scheduledTask = new PlaybackTask(this);

	AbstractVideoCardHolder(View view, ItemBindCallback binder) {
		super(view);
		final Context context = view.getContext();
		this.binder = binder;

		videoView = view.findViewById(R.id.image);
		// createPlayer runs inside this constructor, before any subclass constructor body, so
		// subclass fields set there are still unassigned.
		player = createPlayer(context);
		videoView.setControls(player);
	}

	@Override
	protected void onUnbind() {
		// Mirrors the addChild in bind, so an unbound holder gets no more pause and resume calls
		// from the group.
		if (binding != null) {
			ContentLoaderBase callbacks = binding.helper;
			if (callbacks instanceof LifecycleCallbackGroup) {
				((LifecycleCallbackGroup) callbacks).removeChild(this);
			}
		}
		if (item3 != null) {
			// Playback must stop before item3 is cleared, because stopPlayback does nothing once
			// item3 is null.
			stopPlayback();
			item3.events.removePercentObserver(visibilityListener);
			NewsCardModel model = item3;
			if (model.holder != null) {
				model.holder = null;
			}
			item3 = null;
		}
		super.onUnbind();
	}

	protected abstract VideoControls createPlayer(Context context);

	/**
	 * Example: 60 adds the task unless it is already queued; 40 removes it if queued and stops
	 * playback, even when the model has no scheduler.
	 */
	final void onVisiblePercentChanged(int percent) {
		visiblePercent = percent;
		// Playback is scheduled once at least half of the card is visible
		if (percent >= 50) {
			if (item3 != null) {
				ScrollTaskScheduler controller = item3.controller;
				if (controller != null) {
					if (!controller.contains(scheduledTask)) {
						controller.addTask(scheduledTask);
					}
				}
			}
		} else {
			if (item3 != null) {
				ScrollTaskScheduler controller = item3.controller;
				if (controller != null) {
					if (controller.contains(scheduledTask)) {
						controller.removeTask(scheduledTask);
					}
				}
				stopPlayback();
			}
		}
	}

	/**
	 * Hook that bind calls after item3 is set; it does nothing here.
	 */
	protected void onBindModel(Post model) {

	}

	@Override
	public void bind(AdapterItem item) {
		super.bind(item);
		// The item must be a NewsCardModel, or this cast throws.
		item3 = (NewsCardModel) item;
		item3.holder = this;
		item3.events.observePercent(visibilityListener);

		final Post post = item3.model;
		videoView.setAspectRatio(post.video.width, post.video.height, 0.75f);
		videoView.loadThumbnail(post.video.thumbnail.url);

		// Runs before the lifecycle group registration, so subclasses can read getModel here.
		onBindModel(post);
		if (binding != null) {
			ContentLoaderBase callbacks = binding.helper;
			if (callbacks instanceof LifecycleCallbackGroup) {
				((LifecycleCallbackGroup) callbacks).addChild(this);
			}
		}
	}

	/**
	 * Reports true to any non-null callback and ignores a null one.
	 */
	@Override
	public final void checkAll(ValueConsumer<Boolean> callback) {
		if (callback != null) {
			callback.accept(true);
		}
	}

	/**
	 * Entry point that PlaybackTask uses to start playback.
	 */
	protected final void updatePriority() {
		startPlayback();
	}

	@Override
	public final void onPause() {
		if (item3 != null) {
			stopPlayback();
		}
	}

	/**
	 * Playback does not start directly; the scheduler is restarted and may run the queued task
	 * again.
	 */
	@Override
	public final void onResume() {
		if (item3 != null) {
			ScrollTaskScheduler controller = item3.controller;
			if (controller != null) {
				controller.start();
			}
		}
	}

	@Override
	public final void onDestroy() {
	}

	/**
	 * Returns true only when playback was started; on a restricted connection it returns false.
	 */
	protected boolean startPlayback() {
		if (item3 != null) {
			// On a restricted (metered) connection a card never starts playing by itself.
			if (!AppContext.getConnectionState().isRestricted()) {
				item3.playbackState.start();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true whenever an item is bound. peekForItem only looks up an existing cached player
	 * for this video, so stopping never creates one.
	 */
	protected boolean stopPlayback() {
		if (item3 != null) {
			PostTask playbackState = item3.playbackState;
			playbackState.pause();
			videoView.release();
			ReplayPlayer replayPlayer = ReplayPlayerCache.peekForItem(itemView.getContext(), playbackState.data.video);
			if (replayPlayer != null) {
				replayPlayer.pause();
			}
			return true;
		}
		return false;
	}

	/**
	 * Takes the cached player for this video, points it at the playback state in LIST mode and
	 * mutes it; item3 must be bound.
	 */
	protected ReplayPlayer createAnimator() {
		ReplayPlayer replayPlayer = ReplayPlayerCache.acquireForItem(itemView.getContext(), item3.model.video);
		replayPlayer.setSource(item3.playbackState, OpenMode.AUTO, ArticleViewMode.LIST);
		replayPlayer.setVolume(0.0f);
		return replayPlayer;
	}

	/**
	 * Both getters need a bound item and throw NullPointerException otherwise.
	 */
	protected final PostTask getPlaybackState() {
		return item3.playbackState;
	}

	protected final Post getModel() {
		return item3.model;
	}
}
