/*
 * Kinds of favorite tile, each with a haptic-feedback flag and a numeric id. The adapter uses the
 * ordinal, not viewTypeId, as its view type.
 */
package unnamed;

public enum FavoriteViewType {
    /**
     * The ids run from 1 to 7 in declaration order, one above each ordinal.
     */
    SINGLE_FAVORITE_VIEW_TYPE(true, 1),
    SYNCED_FAVORITE_VIEW_TYPE(true, 2),
    FOLDER_VIEW_TYPE(true, 3),
    PLUS_BUTTON_VIEW_TYPE(false, 4),
    RSS_BUTTON_VIEW_TYPE(true, 5),
    FEATURED_FAVORITE_VIEW_TYPE(true, 6),
    SYNC_BUTTON_VIEW_TYPE(false, 7),
    ;

    public final boolean hapticFeedback;
    public final int viewTypeId;

    FavoriteViewType(boolean hapticFeedback, int viewTypeId) {
        this.hapticFeedback = hapticFeedback;
        this.viewTypeId = viewTypeId;
    }
}
