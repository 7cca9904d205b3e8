package unnamed;

/**
 * The screen of an ad's feedback flow: none yet, hiding the ad, or reporting it. The key names the
 * screen in the journey log.
 */
public enum AdAction {
    NONE("none"),
    HIDE("hide"),
    REPORT("report");

    public final String key;

    AdAction(String key) {
        this.key = key;
    }
}
