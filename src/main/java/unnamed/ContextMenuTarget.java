package unnamed;

/**
 * Target of a page's context menu or an entry of a list: what was pressed (link, image, text
 * field, download) and what can be done with it; what a kind of target can't do answers false or
 * null.
 */
public interface ContextMenuTarget {
    /** The page the target is on; entries of a list have none. */
    default TabContentView getTabInfo() {
        return null;
    }

    /** The page of the list the entry is in; targets not in a list have none. */
    default TabContentView getStore() {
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

    // What the context menu (MenuClickHandler) does with the target.

    /** The text the link is shown with: its title, else its URL. */
    default String getLinkText() {
        String title = getTitle();
        return title != null ? title : getLinkUrl();
    }

    /** The page the target is on, the referrer of what is opened or saved from it. */
    default String getReferrer() {
        return getSourceUrl();
    }

    /** The name a saved file takes; null lets the download take it from the URL. */
    default String getFileName() {
        return null;
    }

    /** Shows the description of the target (an image's); a target without one shows nothing. */
    default void showDescription() {
    }

    /** Shows the further options of the target; a target without any shows nothing. */
    default void showOptions() {
    }

    /**
     * Where the menu's downloads and its closing go: a download starts as one the page asked for
     * (from the page the target is on, when it has one); closing the menu leaves the target as it
     * is.
     */
    default ContextMenuDelegate getDelegate() {
        final TabContentView page = getTabInfo();
        return new ContextMenuDelegate() {
            @Override
            public void onMenuClosed() {
            }

            @Override
            public void download(String url, String fileName, String referrer) {
                ExternalRequest request = new ExternalRequest(url);
                request.referrer = referrer;
                request.suggestedName = fileName != null ? fileName
                        : DownloadFileUtils.resolveFileName(null, url, null, false);
                if (page != null) {
                    WebviewDownloadManager.startDownload(page, request.build());
                } else {
                    WebviewDownloadManager.startDownloadSilently(request.build());
                }
            }
        };
    }
}
