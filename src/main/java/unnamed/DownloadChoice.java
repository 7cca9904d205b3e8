/*
 * Modes for starting a media download; the shown callers pass them to
 * MediaDownloadsFragment.openDownload.
 */
package unnamed;

public enum DownloadChoice {
    HIDE,
    DOWNLOAD,
    SCHEDULE_FOR_WIFI,
    ASK_SCHEDULE_FOR_WIFI
}
