/*
 * Button delegate that sizes the button's padding to fit its shadow and chooses the background
 * drawable to match. When the host enables compat padding, getPadding derives equal insets on each
 * side from the elevation plus the pressed lift and the host's corner radius. onPaddingUpdated
 * then wraps the background drawable in an InsetDrawable using the bounds it receives; otherwise
 * it installs the background unwrapped. Elevation and translation Z are set by hand only on API
 * level 21.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;

public final class ButtonShadowDelegate extends ButtonDelegate {

	private InsetDrawable insetDrawable;

	public ButtonShadowDelegate(VisibilityButton view, DrawableHost drawableHost) {
		super(view, drawableHost);
	}

	@Override
	final void getPadding(Rect rect) {
		if (drawableHost.isCompatPaddingEnabled()) {
			float radius = drawableHost.getRadius();
			// Padding is sized for the largest shadow, the resting elevation plus the pressed
			// translation, so the pressed state fits inside the same padding.
			float elevation = view.getElevation() + pressedTranslationZ;
			// Math.ceil rounds fractional shadow sizes up to whole pixels, e.g. 3.2 becomes 4, so
			// the padding is never smaller than the shadow.
			int horizontalPadding = (int) Math.ceil(ShadowMetrics.calculateHorizontalPadding(elevation, radius, false));
			int verticalPadding = (int) Math.ceil(ShadowMetrics.calculateVerticalPadding(elevation, radius, false));
			rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		} else {
			rect.set(0, 0, 0, 0);
		}
	}

	@Override
	final void resetState() { }

	@Override
	final boolean requiresShadowUpdates() {
		return false;
	}

	@Override
	final void onDrawableStateChanged(int[] stateSet) {
		// Only on API 21 exactly does this method set elevation and translation Z from the
		// enabled, pressed, focused and hovered states; on any other level it does nothing.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
			if (view.isEnabled()) {
				view.setElevation(elevation);
				if (view.isPressed()) {
					view.setTranslationZ(pressedTranslationZ);
				} else if (view.isFocused() || view.isHovered()) {
					view.setTranslationZ(hoveredTranslationZ);
				} else {
					view.setTranslationZ(0.0f);
				}
			} else {
				// A disabled button gets neither elevation nor lift, so it casts no shadow.
				view.setElevation(0.0f);
				view.setTranslationZ(0.0f);
			}
		}
	}

	@Override
	final void onPaddingUpdated(Rect bounds) {
		if (drawableHost.isCompatPaddingEnabled()) {
			insetDrawable = new InsetDrawable(backgroundDrawable, bounds.left, bounds.top, bounds.right, bounds.bottom);
			drawableHost.setBackgroundDrawable(insetDrawable);
		} else {
			drawableHost.setBackgroundDrawable(backgroundDrawable);
		}
	}
}
