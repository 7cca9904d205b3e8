package unnamed;

/**
 * What the browser does once a confirmed download has started, as stored (by ordinal) in the
 * setting "downloads_disposition" (whose default is 0, DownloadsDisposition.DEFAULT - 1).
 */
public enum DispositionType {
    /** Stay on the page; the download shows in the toolbar and the notification. */
    STAY,
    /** Open the downloads view. */
    OPEN_DOWNLOADS
}
