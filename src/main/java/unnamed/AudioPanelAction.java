package unnamed;

/**
 * Wraps the Status3 it was built with; the field is final.
 */
public class AudioPanelAction {

    public final Status3 settings;

    public AudioPanelAction(Status3 settings) {
        this.settings = settings;
    }
}
