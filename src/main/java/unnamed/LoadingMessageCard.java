/*
 * Shows a looping loading animation across two action-bar views. The primary view shows a message
 * with a scaling dot, and every 2000 ms LoadingCycleTask slides the secondary view in with the
 * next message while the primary view slides out. The two animation sets close the loop: when the
 * secondary's show animation ends, SecondaryHideListener hides it, and when the primary's hide
 * animation ends, CycleRestartListener calls showLoading again unless stopped is set. Callers
 * start the cycle with show or resume, stop it with pause or reset, and end it with finish.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.opera.android.startup.view.LoadingActionView;

import java.util.Arrays;
import java.util.List;

public final class LoadingMessageCard extends ProgressView {

	final LoadingActionView loadingView;
	final LoadingActionView secondaryLoadingView;
	final View rootView;

	// Ids of strings used in actionbar loading animation messages
	private final List<Integer> messageResIds = Arrays.asList(R.string.progress_loading_theme, R.string.progress_loading_widget, R.string.progress_desc_6, R.string.progress_desc_5, R.string.progress_desc_11, R.string.progress_desc_12, R.string.progress_desc_7, R.string.progress_desc_8);
	private String currentMessage;

	// List of strings used in actionbar loading animation messages
	final List<String> messages;

	// Progress bar loading animation duration
	private int animationDuration;

	// Progress bar loading animations
	final AnimationSet showAnimation;
	final AnimationSet hideAnimation;

	// Cycles through the loading messages
	private final Runnable cycleTask;

	/**
	 * Position in messages of the message now shown; LoadingCycleTask advances it modulo the list
	 * size.
	 */
	int messageIndex = 0;

	boolean animated;

	/**
	 * Once true, getCurrentMessage returns the fixed final message and showLoading no longer
	 * restores the dot.
	 */
	boolean finalShown;

	/**
	 * Set while the cycle is cancelled; CycleRestartListener checks it so that an ending hide
	 * animation does not bring the primary view back.
	 */
	boolean stopped;

	boolean finishRequested;

	Runnable finishCallback;

	public LoadingMessageCard(View view) {
		super(view);
		rootView = view;
		loadingView = (LoadingActionView) view.findViewById(R.id.primary_actionbar);
		secondaryLoadingView = (LoadingActionView) view.findViewById(R.id.secondary_actionbar);

		secondaryLoadingView.leadingDot.setVisibility(View.INVISIBLE);
		secondaryLoadingView.iconView.setVisibility(View.INVISIBLE);

		loadingView.scaleController = new ViewScaleController(loadingView.leadingDot);

		Context context = view.getContext();

		animationDuration = context.getResources().getInteger(R.integer.animation_total_time);

		// Progress bar loading animation
		AnimationSet showAnimationSet = new AnimationSet(true);
		float dotSize = context.getResources().getDimension(R.dimen.loading_actionbar_logo_size);
		float barHeight = context.getResources().getDimension(R.dimen.action_bar_height);
		// Upward travel of the show animation in multiples of the view's own height: a 56 px bar
		// and a 24 px dot give (56 + 24) / 24 ≈ 3.33 heights.
		float startFrom = (barHeight + dotSize) / dotSize;
		TranslateAnimation animationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -startFrom);
		AlphaAnimation showingAnimation = new AlphaAnimation(0.2f, 1f);
		showAnimationSet.addAnimation(animationIn);
		showAnimationSet.addAnimation(showingAnimation);
		showAnimationSet.setAnimationListener(new SecondaryHideListener(this));
		showAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		showAnimationSet.setDuration(animationDuration);

		showAnimation = showAnimationSet;

		AnimationSet hideAnimationSet = new AnimationSet(true);
		TranslateAnimation animationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		AlphaAnimation hidingAnimation = new AlphaAnimation(1f, 0f);
		hideAnimationSet.addAnimation(animationOut);
		hideAnimationSet.addAnimation(hidingAnimation);
		hideAnimationSet.setAnimationListener(new CycleRestartListener(this));
		hideAnimationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		hideAnimationSet.setDuration(animationDuration);

		hideAnimation = hideAnimationSet;

		cycleTask = new LoadingCycleTask(this);

		// mapping to the real strings
		messages = CollectionUtils.map(messageResIds, new Mapper<Integer, String>() {
			@Override
			public String map(Integer i) {
				return context.getResources().getString(i);
			}
		});

		// Final message shown after finish; it is not part of the cycled list.
		currentMessage = context.getResources().getString(R.string.progress_desc_1);
	}

	/**
	 * Resets the primary view with the current message. In the final state it calls hide on the
	 * view instead of restoring the dot, and the view is made visible in both cases.
	 */
	final void showLoading() {
		loadingView.setMessage(getCurrentMessage());

		if (finalShown) {
			loadingView.hide();
		} else {
			loadingView.leadingDot.setVisibility(View.VISIBLE);
			loadingView.iconView.setVisibility(View.INVISIBLE);
			loadingView.scaleController.restore();
		}

		loadingView.setVisibility(View.VISIBLE);
	}

	final String getCurrentMessage() {
		return finalShown ? currentMessage : messages.get(messageIndex);
	}

	@Override
	public final void show() {
		scheduleLoading();
	}

	@Override
	public final void setProgress(float progress) {
		// This view only shows a constant loading animation
	}

	@Override
	public final void resume() {
		scheduleLoading();
	}

	/**
	 * Clears stopped before showing, so that the restart listener keeps the loop going, and posts
	 * the first cycle step 2000 ms later.
	 */
	private void scheduleLoading() {
		stopped = false;
		showLoading();
		UiThreads.postDelayed(cycleTask, 2000);
	}

	@Override
	public final void pause() {
		cancelLoading();
	}

	@Override
	public final void reset() {
		cancelLoading();
	}

	/**
	 * The pending step is cancelled and stopped is set before the animations are cleared, so that
	 * neither a posted step nor an ending hide animation restarts the loop; both views end
	 * invisible.
	 */
	private void cancelLoading() {
		UiThreads.cancel(cycleTask);
		stopped = true;
		secondaryLoadingView.clearAnimation();
		loadingView.clearAnimation();
		loadingView.scaleController.cancelAnimation();
		secondaryLoadingView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only records the request, which LoadingCycleTask reads. While the card is paused no step is
	 * posted, so the request takes effect only after the next show or resume.
	 */
	@Override
	public final void finish(Runnable action, boolean animated) {
		finishRequested = true;
		finishCallback = action;
		this.animated = animated;
	}

}
