/*
 * Callback that the controller fires whenever the bar's shown state may have changed.
 */
package unnamed;

public interface FavoritesBarUpdateListener {
	void onChanged();
}
