package unnamed;

/**
 * Target of a page's context menu or an entry of a list: what was pressed (link, image, text
 * field, download) and what can be done with it; what a kind of target can't do answers false or
 * null.
 */
public interface Message2 {
    /** The page the target is on; entries of a list have none. */
    default Event4 getTabInfo() {
        return null;
    }

    /** The page of the list the entry is in; targets not in a list have none. */
    default Event4 getStore() {
        return null;
    }

    /** Whether the target is a video or audio element. */
    default boolean hasMedia() {
        return false;
    }

    /** Whether text is selected at the target. */
    default boolean hasSelectedText() {
        return false;
    }

    /** Whether the target is the search field of a page's form (it can become a search engine). */
    default boolean isSearchField() {
        return false;
    }

    default boolean isLink() {
        return false;
    }

    default boolean isImage() {
        return false;
    }

    default boolean hasValidImageUrl() {
        return false;
    }

    default boolean isEditText() {
        return false;
    }

    default boolean isPlainText() {
        return false;
    }

    default boolean isNotEditable() {
        return false;
    }

    default boolean isDownloadable() {
        return false;
    }

    default void onReset() {
    }

    default String getSourceUrl() {
        return null;
    }

    String getTitle();

    default String getExtra() {
        return null;
    }

    default String getImageUrl() {
        return null;
    }

    default String getDisplayText() {
        return null;
    }

    default void release() {
    }

    default boolean isPausable() {
        return false;
    }

    default boolean isDeletable() {
        return false;
    }

    default boolean isResumable() {
        return false;
    }

    default boolean isShareable() {
        return false;
    }

    default boolean hasUrl() {
        return false;
    }

    default boolean isSelected() {
        return false;
    }

    default boolean isAvailable() {
        return false;
    }

    default String getUrl() {
        return null;
    }

    default String getPath() {
        return null;
    }

    default String getMimeType() {
        return null;
    }

    default String getDisplayUrl() {
        return null;
    }

    default void remove() {
    }

    default void cancel() {
    }

    // The same queries under the names the context menu uses.

    default boolean hasLink() {
        return isLink();
    }

    default boolean hasImage() {
        return isImage();
    }

    default boolean isEditable() {
        return isEditText();
    }

    default boolean isReadOnly() {
        return isNotEditable();
    }

    /** The link's URL; a web view hit test gives it as the extra. */
    default String getLinkUrl() {
        return getExtra();
    }

    /** The image's URL. */
    default String getSrcUrl() {
        return getImageUrl();
    }
}
