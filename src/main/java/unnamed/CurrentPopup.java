/*
 * Records the tab popup that PopupCoordinator is showing: either a dialog with its request, or a
 * sheet, with the unused fields left null.
 */
package unnamed;

public final class CurrentPopup {
    final PopupCoordinator coordinator;
    public final DialogRequest2 request;
    public final CancelableDialog dialog;
    public final SheetHolder sheet;

    /**
     * Sheet form: request and dialog stay null, so dismissCurrent closes the sheet.
     */
    public CurrentPopup(PopupCoordinator coordinator, SheetHolder sheet) {
        this.coordinator = coordinator;
        this.request = null;
        this.dialog = null;
        this.sheet = sheet;
    }

    public CurrentPopup(PopupCoordinator coordinator, DialogRequest2 request, CancelableDialog dialog) {
        this.coordinator = coordinator;
        this.request = request;
        this.dialog = dialog;
        this.sheet = null;
    }
}
