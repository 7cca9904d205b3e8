package unnamed;

public class DragFeedback {
    public final boolean enabled;
    public final MediaFavoriteType type;

    private DragFeedback(final boolean enabled, final MediaFavoriteType type) {
        this.enabled = enabled;
        this.type = type;
    }

    /**
     * Disabled, with a null type. Check enabled before using type.
     */
    public static DragFeedback empty() {
        return new DragFeedback(false, null);
    }

    /** Posted when a drag of a favorite starts: the same as of(editable). */
    public static DragFeedback started(boolean editable) {
        return of(editable);
    }

    /** Posted when the drag ends: the same as empty(). */
    public static DragFeedback finished() {
        return empty();
    }

    /**
     * Editable gives the trash and pen actions; otherwise trash only.
     */
    public static DragFeedback of(boolean editable) {
        MediaFavoriteType type;

        if (editable) {
            type = MediaFavoriteType.FAVORITE;
        } else {
            type = MediaFavoriteType.FAVORITE_NO_EDIT;
        }

        return new DragFeedback(true, type);
    }
}
