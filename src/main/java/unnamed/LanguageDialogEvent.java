package unnamed;

/** State of the start-up language dialog, stored for the stats. */
public final class LanguageDialogEvent {
    public final EnumFive status;

    public LanguageDialogEvent(EnumFive status) {
        this.status = status;
    }
}
