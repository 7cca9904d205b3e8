/*
 * Callback contract for a favorite being selected or long-pressed on a given view.
 */
package unnamed;

import android.view.View;

public interface FavoriteCallback {
    void onFavoriteSelected(FavoriteNode favorite);
    boolean onFavoriteLongPress(View view, FavoriteNode favorite);
}
