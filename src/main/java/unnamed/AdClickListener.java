/*
 * Handles touches on the ad-choices badge, one ACTION_DOWN at a time. The first press grows the
 * badge by the label's measured width. A press while expanded opens the click URL with its
 * tracker.
 */
package unnamed;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

final class AdClickListener implements View.OnTouchListener {
	final AdChoicesView owner;

	AdClickListener(final AdChoicesView mOwner) {
		this.owner = mOwner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		boolean result = false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// When the click URL is null or empty, an expanded badge ignores the press but still
			// consumes it.
			if (this.owner.expanded) {
				if (!TextUtils.isEmpty(this.owner.clickUrl)) {
					new BrowserLauncher();
					BrowserLauncher.launch(this.owner.getContext(), Uri.parse(this.owner.clickUrl), this.owner.clickTracker);
				}
			} else {
				final Paint paint = new Paint();

				paint.setTextSize(this.owner.label.getTextSize());

				// Measures the text at the label's size and adds 4dp of slack. Example: 60px of
				// text at density 2 gives 68px.
				final int labelWidth = Math.round(paint.measureText(this.owner.text) +
						4.0f * this.owner.displayMetrics.density);
				final int originalWidth = this.owner.getWidth();

				// Set before the animation starts, so a second press during the expansion already
				// opens the URL instead of starting another expansion.
				this.owner.expanded = true;

				final Animation expandAnim = new ExpandAnimation(this.owner, originalWidth, originalWidth + labelWidth);
				expandAnim.setAnimationListener(new AdChoicesExpandListener(this.owner));
				expandAnim.setDuration(300);
				expandAnim.setFillAfter(true);

				this.owner.startAnimation(expandAnim);
			}

			// Only ACTION_DOWN is consumed; every other action returns false.
			result = true;
		}

		return result;
	}
}
