/*
 * Receives click and long-press events for favorite tiles from the adapter.
 */
package unnamed;

import android.view.View;

public interface FavoriteActionListener {
    void onFavoriteClick(FavoriteNode folder);

    boolean onFavoriteLongClick(View view, FavoriteNode folder);
}
