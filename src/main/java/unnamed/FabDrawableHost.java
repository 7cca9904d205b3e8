/*
 * Adapts a FloatingActionButton to the DrawableHost interface, forwarding radius, insets,
 * background and enabled state to members of the button.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;

public final class FabDrawableHost implements DrawableHost {
	final FloatingActionButton fab;

	public FabDrawableHost(FloatingActionButton button) {
		fab = button;
	}

	@Override
	public final float getRadius() {
		// Half of the value returned by fab.b(), as a float.
		return (float) this.fab.b() / 2.0F;
	}

	@Override
	public final void setContentInsets(int left, int top, int right, int bottom) {
		this.fab.b.set(left, top, right, bottom);
		// Each side's padding is the given inset plus FloatingActionButton.a(fab); for example,
		// left 4 with a returning 10 gives left padding 14.
		fab.setPadding(left + FloatingActionButton.a(this.fab), top + FloatingActionButton.a(this.fab), right + FloatingActionButton.a(this.fab), bottom + FloatingActionButton.a(this.fab));
	}

	@Override
	public final void setBackground(Drawable drawable) {
		FloatingActionButton.a(this.fab, drawable);
	}

	@Override
	public final boolean isEnabled() {
		return this.fab.a;
	}
}
