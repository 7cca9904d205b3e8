/*
 * Action tagged onto a view that holds the view only through a WeakReference, so it does not keep
 * the view alive. apply2 does nothing once the view is collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public abstract class WeakViewAction implements ViewAction {

	private final WeakReference<View> viewRef;

	public WeakViewAction(View view) {
		this.viewRef = new WeakReference<View>(view);
	}

	public abstract void applyToView(View view);

	@Override
	public final void apply2() {
		View view = viewRef.get();
		if (view != null) {
			applyToView(view);
		}
	}
}
