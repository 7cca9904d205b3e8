/*
 * Base for favorites bar actions that can be sent through a pending intent and later performed.
 * The activation intent carries the action's bundle; subclasses extend the bundle and supply
 * execute. performAction runs execute, and on success it posts a bar event, but only for actions
 * that came from the favorites bar.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class FavoriteBarAction {
	private IntentOrigin origin;

	public FavoriteBarAction(IntentOrigin origin) {
		this.origin = origin;
	}

	public final PendingIntent createPendingIntent(final Context context) {
		// The request code comes from IntentUtils.nextId. With FLAG_UPDATE_CURRENT, a pending
		// intent that matches an existing one has its extras replaced by this bundle.
		final int id = IntentUtils.nextId();
		final Intent activatorIntent = IntentUtils.createBrowserIntent(context, origin);
		activatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activatorIntent.setAction("com.opera.android.action.ACTIVATE_FAVORITE");
		activatorIntent.putExtras(toBundle());
		return PendingIntent.getActivity(context, id, activatorIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	abstract FavoriteBarActionType getType();

	public Bundle toBundle() {
		final Bundle bundle = new Bundle();
		// fav_bar_type carries the enum's typeCode, for example 2 for SHOW_UI. Subclass overrides
		// add their own keys on top of it.
		bundle.putInt("fav_bar_type", getType().typeCode);
		return bundle;
	}

	/**
	 * Performs the action for this {@link FavoriteBarAction}.
	 * <p>
	 * Returns {@code true} if the action was performed, {@code false} otherwise.
	 */
	protected abstract boolean execute();

	/**
	 * Run a Favorites Bar action.
	 *
	 * @return True if the action was successful
	 */
	public final boolean performAction() {
		if (execute()) {
			// SHOW_ADS maps to ON, SHOW_FAVORITE to OFF and SHOW_UI to AUTO. Actions from other
			// origins still return true but post nothing.
			if (IntentOrigin.FAVORITES_BAR.equals(origin)) {
				switch (getType()) {
					case SHOW_ADS:
						EventBus.postOrDefer(new FavoriteBarEvent(FavoriteBarActionKind.ON));
						break;
					case SHOW_FAVORITE:
						EventBus.postOrDefer(new FavoriteBarEvent(FavoriteBarActionKind.OFF));
						break;
					case SHOW_UI:
						EventBus.postOrDefer(new FavoriteBarEvent(FavoriteBarActionKind.AUTO));
						break;
					default:
						break;
				}
			}
			return true;
		}
		return false;
	}
}
