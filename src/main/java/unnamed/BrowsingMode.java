/*
 * Browsing modes, each with a fixed integer code. fromCode maps a stored code back to its mode and
 * returns null for an unknown code, such as 5.
 */
package unnamed;

public enum BrowsingMode {
    Default(0),
    Private(1),
    OperaSync(2);

    public final int code;

    BrowsingMode(int code) {
        this.code = code;
    }

    public static BrowsingMode fromCode(int code) {
        for (BrowsingMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return null;
    }
}
