/*
 * Event carrying the file chooser choice after it was set, "custom" or "system".
 */
package unnamed;

public final class FileChooserModeEvent {
    public final String mode;

    public FileChooserModeEvent(final String mode) {
        this.mode = mode;
    }
}
