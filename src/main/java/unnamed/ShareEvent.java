package unnamed;

/**
 * Posted when the user picks a share target that carries a text payload
 * in the share dialog.
 */
public class ShareEvent {

    /**
     * The text payload of the chosen target.
     */
    public final String text;

    /**
     * text comes from the target's payload.
     */
    ShareEvent(String text) {
        this.text = text;
    }
}
