/*
 * Widens the ad-choices badge linearly from startWidth to endWidth. The label gets the width
 * gained so far, so it grows from zero to the full extra width. Example: 40 to 108 at time 0.25
 * gives a 57px badge and a 17px label.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
	final AdChoicesView owner;
	final int startWidth, endWidth;

	ExpandAnimation(final AdChoicesView mOwner, final int mStartWidth, final int mEndWidth){
		this.owner = mOwner;
		this.startWidth = mStartWidth;
		this.endWidth = mEndWidth;
	}

	@Override
	protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
		final int newWidth = (int)(this.startWidth + (this.endWidth - this.startWidth) * interpolatedTime);
		// The layout params are changed in place and a layout is requested, so siblings see the
		// real width.
		this.owner.getLayoutParams().width = newWidth;
		this.owner.requestLayout();
		this.owner.label.getLayoutParams().width = newWidth - this.startWidth;
		this.owner.label.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}
}
