package unnamed;

/**
 * Wraps the AudioNotificationAction it was built with; the field is final.
 */
public class AudioPanelAction {

    public final AudioNotificationAction settings;

    public AudioPanelAction(AudioNotificationAction settings) {
        this.settings = settings;
    }
}
