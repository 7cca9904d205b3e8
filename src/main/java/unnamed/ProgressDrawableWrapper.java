/*
 * A drawable that wraps another one and draws it rotated by an angle that follows its level. The
 * rotation moves from 0 to the angle set by setEndAngle as the level goes from 0 to 10000. Bounds,
 * level, state, visibility, alpha and color filter are passed through to the wrapped drawable. The
 * wrapper sets itself as that drawable's callback and passes invalidate and schedule requests up
 * to its own callback with itself as the source, so the host only ever sees the wrapper.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ProgressDrawableWrapper extends Drawable implements Drawable.Callback {
	private ColorFilter colorFilter;

	private float startAngle;

	private float endAngle;

	private float rotation;

	private final Drawable drawable;

	public ProgressDrawableWrapper(Drawable drawable) {
		this.drawable = drawable;
		// Sync bounds with underlying drawable
		this.setBounds(this.drawable.getBounds());
		// Drawables keep only one callback, so this replaces any callback the wrapped drawable had
		// before.
		drawable.setCallback(this);
	}

	public final void setEndAngle(float angle) {
		this.startAngle = 0f;
		this.endAngle = angle;
		// Calls onLevelChange by hand because the level itself has not changed, so the framework
		// would not call it and the new angle would not show.
		this.onLevelChange(getLevel());
	}

	// General drawable implementation

	@Override
	public final void draw(Canvas canvas) {
		// The save and restore keep the rotation from affecting anything drawn on the canvas
		// later.
		int rotateTo = canvas.save();
		Rect bounds = this.getBounds();
		// The pivot is half the width and height measured from the canvas origin, so it is the
		// drawable's centre only when its bounds start at 0, 0.
		canvas.rotate(rotation, bounds.width() / 2f, bounds.height() / 2f);
		drawable.draw(canvas);
		canvas.restoreToCount(rotateTo);
	}

	@Override
	public final void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		// Kept in this field because getColorFilter returns this value, not one read back from the
		// wrapped drawable.
		this.colorFilter = colorFilter;
		drawable.setColorFilter(colorFilter);
	}

	@Override
	public final ColorFilter getColorFilter() {
		return colorFilter;
	}

	@Override
	public final int getOpacity() {
		return this.drawable.getOpacity();
	}

	// StateFul drawable implementation

	@Override
	public final boolean isStateful() {
		// We're only stateful if our underlying drawable is.
		return drawable.isStateful();
	}

	@Override
	protected final boolean onLevelChange(int level) {
		// The bounds are pushed again after the level is set, so the wrapped drawable is kept at
		// the wrapper's bounds.
		drawable.setLevel(level);
		onBoundsChange(getBounds());
		// Interpolate angle to render at the given level
		rotation = startAngle + (endAngle - startAngle) * (level / 10000f);
		invalidateSelf();
		// Returning true tells Drawable that the look changed, so a level change always causes a
		// redraw.
		return true;
	}

	@Override
	protected final boolean onStateChange(int[] states) {
		// Returns the wrapped drawable's own answer on whether its look changed.
		boolean updated = drawable.setState(states);
		this.onBoundsChange(getBounds());
		return updated;
	}

	// Size changing drawable implementation

	@Override // Matches the intrinsic size of our underlying drawable
	public final int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override // Matches the intrinsic size of our underlying drawable
	public final int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public final boolean getPadding(Rect padding) {
		return drawable.getPadding(padding);
	}

	@Override
	protected final void onBoundsChange(Rect bounds) {
		// Every bounds change of the wrapper, including the one from the constructor's setBounds,
		// is copied to the wrapped drawable.
		drawable.setBounds(bounds);
	}

	// Visibility drawable implementation

	@Override
	public final boolean setVisible(boolean visible, boolean restart) {
		drawable.setVisible(visible, restart);
		// Changes the wrapped drawable first; the return value is the wrapper's own visibility
		// change.
		return super.setVisible(visible, restart);
	}

	// Callback implementation

	@Override
	public final void invalidateDrawable(Drawable invalided) {
		// Invalidation from the wrapped drawable is passed on as invalidation of this wrapper;
		// with no callback set, it is dropped.
		Callback callback = this.getCallback();
		if (callback != null) {
			callback.invalidateDrawable(this);
		}
	}

	@Override
	public final void scheduleDrawable(Drawable drawable, Runnable what, long when) {
		Callback callback = this.getCallback();
		if (callback != null) {
			callback.scheduleDrawable(this, what, when);
		}
	}

	@Override
	public final void unscheduleDrawable(Drawable drawable, Runnable what) {
		Callback callback = this.getCallback();
		if (callback != null) {
			callback.unscheduleDrawable(this, what);
		}
	}
}
