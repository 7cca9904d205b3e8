/*
 * Event carrying the mode that applyCompressionMode has just reset.
 */
package unnamed;

public class CompressionModeEvent {

    public final CompressionMode2 mode;

    CompressionModeEvent(CompressionMode2 mode) {
        this.mode = mode;
    }
}
