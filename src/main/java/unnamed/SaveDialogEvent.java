package unnamed;

/** Posted when the save dialog is closed. */
public final class SaveDialogEvent {
    public final boolean accepted;

    public SaveDialogEvent(boolean accepted) {
        this.accepted = accepted;
    }
}
