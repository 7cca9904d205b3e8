/*
 * Animation state for one bar of the data history chart. It holds the bar's compressed and
 * uncompressed byte counts and two animators that start as soon as it is built. The grow animator
 * runs from 0 to 1 over 250 ms after the delay the caller gives; the fade animator runs linearly
 * over 150 ms after a fixed 200 ms. fadeColor scales a color's alpha by the fade fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.opera.android.datasavings.DataHistoryView;

public final class HistoryBarAnimator {

	public final DataHistoryView view;

	public final long compressedBytes;

	public final long uncompressedBytes;

	/**
	 * Track animation when the bar animates up.
	 */
	public final ValueAnimator growAnimator;

	/**
	 * Track animation when the bar and labels fade in.
	 */
	public final ValueAnimator fadeAnimator;

	/**
	 * Timing counts from construction; DataSavingsFragment passes delays from 530 ms down to 350
	 * ms, so the bars grow in a staggered order.
	 */
	HistoryBarAnimator(DataHistoryView view, long compressedBytes, long uncompressedBytes, long delay) {
		this.view = view;
		this.compressedBytes = compressedBytes;
		this.uncompressedBytes = uncompressedBytes;

		growAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		growAnimator.setInterpolator(DataHistoryView.getInterpolator());
		growAnimator.setStartDelay(delay);
		growAnimator.setDuration(250L);
		growAnimator.start();

		fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		// A null interpolator makes ValueAnimator run with linear timing.
		fadeAnimator.setInterpolator(null);
		fadeAnimator.setStartDelay(200L);
		fadeAnimator.setDuration(150L);
		fadeAnimator.start();
	}

	/**
	 * Return a translucent version of color.
	 */
	public final int fadeColor(int color) {
		// E.g. an alpha of 255 at fraction 0.5 gives 127, since the cast truncates 127.5; the red,
		// green and blue parts are unchanged.
		int alpha = (int) (Color.alpha(color) * fadeAnimator.getAnimatedFraction());
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}
}
