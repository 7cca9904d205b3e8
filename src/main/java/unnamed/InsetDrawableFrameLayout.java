/*
 * FrameLayout that, after its normal drawing, paints a Drawable into four strips along its edges:
 * full-width top and bottom bands, with left and right bands between them. Package code must set
 * both drawable and insets. The drawable's callback points at this view only while the view is
 * attached.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class InsetDrawableFrameLayout extends FrameLayout {
	private Rect bounds = new Rect();

	Drawable drawable;
	Rect insets;

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		int width = getWidth();
		int height = getHeight();

		if (insets == null || drawable == null) {
			return;
		}

		int saveCount = canvas.save();
		// Shifting by the scroll offset keeps the strips at the visible edges when the content is
		// scrolled.
		canvas.translate(getScrollX(), getScrollY());

		// Example: a 100x200 view with insets of 10 top, 20 bottom and 5 left and right gives top
		// (0,0,100,10), bottom (0,180,100,200), left (0,10,5,180) and right (95,10,100,180).
		bounds.set(0, 0, width, insets.top);
		drawable.setBounds(bounds);
		drawable.draw(canvas);

		bounds.set(0, height - insets.bottom, width, height);
		drawable.setBounds(bounds);
		drawable.draw(canvas);

		bounds.set(0, insets.top, insets.left, height - insets.bottom);
		drawable.setBounds(bounds);
		drawable.draw(canvas);

		bounds.set(width - insets.right, insets.top, width, height - insets.bottom);
		drawable.setBounds(bounds);
		drawable.draw(canvas);

		canvas.restoreToCount(saveCount);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (drawable != null) {
			drawable.setCallback(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (drawable != null) {
			drawable.setCallback(null);
		}
	}

	protected InsetDrawableFrameLayout() {
		super(null);
	}
}
