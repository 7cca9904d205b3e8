/*
 * Event UrlRouter posts on the bus, carrying the negative-feedback popup.
 */
package unnamed;

public class FeedbackPopupEvent {
    public final SheetHolder popup;

    public FeedbackPopupEvent(SheetHolder popup) {
        this.popup = popup;
    }
}
