/*
 * Shrinks the ad-choices badge linearly from startWidth to endWidth. The label is kept at the
 * width above endWidth, so it reaches zero as the badge reaches its collapsed size. Example: 108
 * to 40 at time 0.5 gives a 74px badge and a 34px label.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
	final AdChoicesView owner;
	final int startWidth, endWidth;

	CollapseAnimation(final AdChoicesView mOwner, final int mStartWidth, final int mEndWidth){
		this.owner = mOwner;
		this.startWidth = mStartWidth;
		this.endWidth = mEndWidth;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		final int newWidth = (int)(this.startWidth + (this.endWidth - this.startWidth) * interpolatedTime);
		// The layout params are changed in place and a layout is requested, so the badge really
		// resizes rather than being scaled.
		this.owner.getLayoutParams().width = newWidth;
		this.owner.requestLayout();
		this.owner.label.getLayoutParams().width = newWidth - this.endWidth;
		this.owner.label.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
