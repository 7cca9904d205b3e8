/*
 * Fades a target view in and out in response to player events and touches. A touch-down fades the
 * target in over 500ms; once the fade ends a hide is scheduled 2000ms later on the shared handler,
 * unless persistent or enabled stops it. Other subscribed events show or hide the target at once
 * or with a fade, depending on targetState and keepVisible. setState cancels pending hides and
 * running animations before applying a fixed alpha and visibility.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class AutoHideController implements PlayerAttachable {
	View target;
	/**
	 * Starting visibility passed to setTarget; HideHandler sets it to 0 after its first fade-out,
	 * and ShowHandler stays hidden only when it equals HIDDEN.
	 */
	int targetState;
	Player host;

	private final PlayEventListener resetHandler = new ResetHandler(this);
	private final PauseEventListener hideHandler = new HideHandler(this);
	private final ResetEventListener showHandler = new ShowHandler(this);
	private final TouchEvent touchHandler = new TouchHandler(this);

	public boolean enabled = true;

	/**
	 * Bound to the looper of the constructing thread; carries the delayed hide that setState and
	 * TouchHandler cancel.
	 */
	final Handler handler;
	/**
	 * When true, HideHandler fades the target out instead of hiding it at once, even when it
	 * started hidden.
	 */
	final boolean keepVisible;
	/**
	 * When true, the delayed hide after a touch never runs, so a touched target stays visible.
	 */
	final boolean persistent;

	public AutoHideController(final View target, final int targetState) {
		this(target, targetState, false);
	}

	public AutoHideController(final View target, final int targetState, final boolean keepVisible) {
		this(target, targetState, keepVisible, false);
	}

	public AutoHideController(final View target, final int targetState, final boolean keepVisible, final boolean persistent) {
		this.handler = new Handler();
		this.keepVisible = keepVisible;
		this.persistent = persistent;
		this.setTarget(target, targetState);
	}

	final void setState(final int alpha, final int visibility) {
		// Clears every pending callback so an earlier delayed hide cannot undo the state set here.
		this.handler.removeCallbacksAndMessages(null);
		this.target.clearAnimation();
		// alpha is an int widened to float, so callers can only choose 0 or 1.
		this.target.setAlpha(alpha);
		this.target.setVisibility(visibility);
	}

	public final void show(final AnimatorListenerAdapter listener) {
		this.target.setVisibility(View.VISIBLE);
		this.target.animate().alpha(1.0f).setDuration(500).setListener(listener);
	}

	public final void setTarget(final View target, final int targetState) {
		this.targetState = targetState;
		this.target = target;
		this.target.clearAnimation();

		// Any state other than HIDDEN starts the target fully opaque and visible.
		if (targetState == VisibilityState.HIDDEN) {
			this.target.setAlpha(0.0f);
			this.target.setVisibility(View.GONE);
		} else {
			this.target.setAlpha(1.0f);
			this.target.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void attach(final Player host) {
		this.host = host;
		this.host.events.subscribe(resetHandler, hideHandler, touchHandler, showHandler);
	}

	@Override
	public final void detach(final Player player) {
		// Leaves the target fully visible and cancels pending hides before unsubscribing from the
		// player passed in.
		this.setState(1, View.VISIBLE);
		player.events.unsubscribe(showHandler, touchHandler, hideHandler, resetHandler);
		this.host = null;
	}
}
