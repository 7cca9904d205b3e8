package unnamed;

/** Outcome of the start-up language dialog. */
public final class LanguageDialogEvent {
    public final Status status;

    public LanguageDialogEvent(Status status) {
        this.status = status;
    }

    public enum Status {
        SHOWN(1), ACCEPTED(2), DISMISSED(3);

        public final int value;

        Status(int value) {
            this.value = value;
        }
    }
}
