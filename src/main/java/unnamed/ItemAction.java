/*
 * Row actions for a media download; ActionResultCallback maps DOWNLOAD and SCHEDULE to choices.
 */
package unnamed;

public enum ItemAction {
    SCHEDULE,
    DOWNLOAD,
    CANCEL
}
