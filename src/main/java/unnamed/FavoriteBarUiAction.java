/*
 * A favorites bar action of type SHOW_UI. Its success is the result of ShowUiAction(3).show(), and
 * it adds nothing to the base bundle.
 */
package unnamed;

public final class FavoriteBarUiAction extends FavoriteBarAction {
	public FavoriteBarUiAction(IntentOrigin origin) {
		super(origin);
	}

	@Override
	final FavoriteBarActionType getType() {
		return FavoriteBarActionType.SHOW_UI;
	}

	@Override
	public final boolean execute() {
		return new ShowUiAction(3).show();
	}
}
