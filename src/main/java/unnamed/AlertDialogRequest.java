package unnamed;

/** A page's alert: a message with an OK button. */
final class AlertDialogRequest extends JsDialogRequest {
    AlertDialogRequest(NavigationTarget target, String url, String message) {
        super(target, url, message);
    }
}
