package unnamed;

/**
 * How the tracking URLs of one of the app's own ads are sent: as plain requests, or loaded in a web page
 * (for trackers that need a browser). The value is the ad response's "pingType".
 */
public enum RenderType {
    DEFAULT(0),
    WEBVIEW(1);

    public final int value;

    RenderType(int value) {
        this.value = value;
    }

    /** Unknown values send plain requests. */
    public static RenderType fromValue(int value) {
        for (RenderType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DEFAULT;
    }
}
