/*
 * Progress card that draws progress as a wave level. setProgress snaps the value down to a fixed
 * step and lets ProgressIncrementer creep toward it, show and resume reset the wave to a start
 * level, pause drains it to 0, and finish runs its action at once.
 */
package unnamed;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.opera.android.custom_views.WaveView;

public final class WaveProgressCard extends ProgressView {

	private final CharSequence welcomeText;
	final WaveView waveView;
	private final int duration = 1000;
	private final float startLevel = 0.15F;
	private final int resetDuration = 800;
	private float[] levelSteps = new float[]{0.0F, 0.5F, 1.0F};
	private final boolean immediate = true;
	private final ProgressIncrementer incrementer = new ProgressIncrementer(this);

	public WaveProgressCard(View rootView, float initialProgress) {
		super(rootView);
		waveView = (WaveView) rootView.findViewById(R.id.wave);
		waveView.setLevel(initialProgress);
		Context context = rootView.getContext();
		welcomeText = TaggedTextFormatter.format(
			context.getResources().getString(R.string.welcome, context.getResources().getString(R.string.welcome_banner_title)),
			new TagSpan("<welcome>", "</welcome>", new TextAppearanceSpan(context, R.style.WelcomeBannerTitleText)),
			new TagSpan("<product>", "</product>", new TextAppearanceSpan(context, R.style.WelcomeBannerProductText)));
	}

	@Override
	public final void show() {
		waveView.setLevel(startLevel);
	}

	@Override
	public final void setProgress(float progress) {
		float level = progress;
		float[] steps = levelSteps;

		// Picks the highest step not above progress: 0.7 gives 0.5 and 1.0 gives 1.0, while a
		// negative value matches no step and passes through unchanged.
		for (int l = steps.length - 1; l >= 0; --l) {
			float step = steps[l];
			if (progress >= step) {
				level = step;
				break;
			}
		}

		waveView.setLevelAnimated(level, duration, false);
		ProgressIncrementer i = incrementer;
		// Cancels a pending step so that only one incrementer loop runs.
		UiThreads.cancel(i);
		i.target = level;
		if (i.card.waveView.getLevel() < i.target) {
			UiThreads.postDelayed(i, 1000);
		}
	}

	@Override
	public final void resume() {
		waveView.setLevel(startLevel);
	}

	@Override
	public final void pause() {
		waveView.setLevelAnimated(0, resetDuration, true);
	}

	@Override
	public final void reset() {
		UiThreads.cancel(incrementer);
	}

	@Override
	public final void finish(Runnable action, boolean animate) {
		if (immediate) {
			// action must be non-null, since it is run directly.
			action.run();
		} else {
			setTitle(welcomeText, action, animate);
		}
	}

}
