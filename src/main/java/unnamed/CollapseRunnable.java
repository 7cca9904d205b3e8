/*
 * Collapses the ad-choices badge reached through the expand listener, but only while it is still
 * marked expanded. It measures the label text exactly as AdClickListener does, so the shrink
 * matches the earlier growth. The collapse runs over 300ms and CollapseListener clears the flag
 * when it ends.
 */
package unnamed;

import android.graphics.Paint;
import android.view.animation.Animation;

final class CollapseRunnable implements Runnable {
	final AdChoicesExpandListener owner;

	CollapseRunnable(final AdChoicesExpandListener mOwner){
		this.owner = mOwner;
	}

	@Override
	public final void run() {
		// A badge that is already collapsed is left alone, so a late run cannot shrink it below
		// its base width.
		if (this.owner.owner.expanded) {
			final Paint paint = new Paint();
			paint.setTextSize(this.owner.owner.label.getTextSize());

			// Text width at the label's size plus 4dp; for example 60px of text at density 2 gives
			// 68px.
			final int labelWidth = Math.round(paint.measureText(this.owner.owner.text) + 4.0f * this.owner.owner.displayMetrics.density);
			final int originalWidth = this.owner.owner.getWidth();

			final Animation collapseAnim = new CollapseAnimation(this.owner.owner, originalWidth, originalWidth - labelWidth);
			collapseAnim.setAnimationListener(new CollapseListener(this.owner.owner));
			collapseAnim.setDuration(300);
			collapseAnim.setFillAfter(true);

			this.owner.owner.startAnimation(collapseAnim);
		}
	}
}
