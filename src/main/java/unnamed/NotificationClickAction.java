package unnamed;

/**
 * What a click on a download notification asks for; the value is put on the intent under the
 * notification's click target extra and read back as a NotificationClickKind.
 */
public enum NotificationClickAction {
    SHOW_DOWNLOADS(0),
    DOWNLOAD_ANYWAY(1),
    SHOW_SETTINGS(2);

    public final int value;

    NotificationClickAction(int value) {
        this.value = value;
    }
}
