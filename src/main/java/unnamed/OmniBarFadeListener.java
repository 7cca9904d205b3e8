package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.opera.android.OmniBar;

/**
 * Fades the view in while the animation runs and blocks clicks until it ends.
 */
public class OmniBarFadeListener extends ViewSizeAnimator {

	final OmniBar bar;

	/**
	 * Kept private; callers use the public constructor, whose byte argument is ignored.
	 */
	private OmniBarFadeListener(OmniBar bar) {
		super();
		this.bar = bar;
	}

	public OmniBarFadeListener(OmniBar bar, byte b) {
		this(bar);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);

		// Accept clicks again after the animation
		view.setClickable(true);
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);

		// Don't accept clicks during the animation
		view.setClickable(false);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		super.onAnimationUpdate(animation);

		// The animation fraction drives opacity; the interpolator shapes how fast it rises.
		float visibilityRatio = this.getFraction();
		float visibilityRatioInterp = Interpolators2.accelerateStrong.getInterpolation(visibilityRatio);
		// Maps 0..1 to 0..255, so fraction 1 gives 255 and 0.5 before interpolation would give
		// 128.
		int alpha = Math.round(visibilityRatioInterp * 255f);
		view.setAlpha(alpha / 255f);
	}

}
