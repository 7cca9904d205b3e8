/*
 * Event asking the downloads screen to scroll to a download and optionally expand its sheet.
 */
package unnamed;

public final class FocusRequestEvent {

    public final int downloadId;
    public final boolean expandSheet;

    public FocusRequestEvent(int downloadId, boolean expandSheet) {
        this.downloadId = downloadId;
        this.expandSheet = expandSheet;
    }
}
