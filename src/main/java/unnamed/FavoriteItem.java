/*
 * Wraps one NativeFavorite as a FavoriteNode, and nearly every getter and setter passes straight
 * to the wrapped favorite, so the node's data lives in the native object. postVisibility also
 * activates the favorite. While the search badge is showing, postVisibility records a clicked flag
 * in the favorites-usage preferences, which hides the badge for later checks.
 */
package unnamed;

import com.opera.android.favorites.NativeFavorite;
import com.opera.android.utilities.GURL;

public class FavoriteItem extends FavoriteNode {

    protected final NativeFavorite favorite;

    public FavoriteItem(NativeFavorite favorite) {
        super();
        this.favorite = favorite;
    }

    @Override
    public final String getTitle() {
        return favorite.getTitle();
    }

    @Override
    public final String getUrl() {
        return favorite.getUrl();
    }

    @Override
    public final String getSubtitle() {
        return favorite.getGuid();
    }

    @Override
    public final String getDescription() {
        return favorite.getThumbnailPath();
    }

    @Override
    public final boolean isDeletable() {
        return favorite.canTransformToFolder();
    }

    @Override
    public final boolean isEditable() {
        return favorite.canChangeParent();
    }

    @Override
    public final boolean isSynced() {
        return true;
    }

    @Override
    public final long getId() {
        return favorite.getId();
    }

    @Override
    public FavoriteViewType getViewType() {
        return FavoriteViewType.SINGLE_FAVORITE_VIEW_TYPE;
    }

    @Override
    public final boolean isRemovable() {
        return favorite.isPartnerContent();
    }

    @Override
    public final void setTitle(String title) {
        favorite.setTitle(title);
    }

    public final void setUrl(GURL url) {
        favorite.setUrl(url);
    }

    @Override
    public void postVisibility(boolean value) {
        favorite.activate();
        // Once this flag is stored as true, shouldShowSearchBadge returns false from then on, so
        // the preference is written only while the badge is showing.
        if (shouldShowSearchBadge())
            AppContext.getPreferences(PrefName.FAVORITES_USAGE).edit().putBoolean("google_search_sd_with_badge_clicked", true).apply();
        super.postVisibility(value);
    }

    public final int getPosition() {
        // indexInParent is an inherited field, returned as is without looking anything up in the
        // parent.
        return indexInParent;
    }

    final NativeFavorite getNativeFavorite() {
        return favorite;
    }

    final boolean shouldShowSearchBadge() {
        // The badge shows only when all three hold: the favorite is partner content, a default
        // engine exists and its query URL is Google's, and the clicked flag is still unset (it
        // defaults to false). A null engine gives false.
        SearchBarEngine engine = AppContext.getSearchEngineManager().getDefaultEngine();
        boolean isGoogle = engine != null && UrlUtils.isGoogle(engine.getQueryUrl());
        return favorite.isPartnerContent() && isGoogle && !AppContext.getPreferences(PrefName.FAVORITES_USAGE).getBoolean("google_search_sd_with_badge_clicked", false);
    }
}
