package unnamed;

/**
 * Asks for the update dialog: the new version, its notes and where to get it; automatic when the check was not asked for by the user.
 */
public class UpdateDialogEvent {
    public final boolean automatic;
    public final String version;
    public final String notes;
    public final String downloadUrl;

    public UpdateDialogEvent(boolean automatic, String version, String notes, String downloadUrl) {
        this.automatic = automatic;
        this.version = version;
        this.notes = notes;
        this.downloadUrl = downloadUrl;
    }
}
