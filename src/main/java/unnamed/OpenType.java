/*
 * How a gb ad's click is opened, keyed by the numeric "gbOpen" id.
 */
package unnamed;

public enum OpenType {
    BROWSER(1),
    STORE(2),
    INNER_WEBVIEW(3);

    public final int id;

    private OpenType(int id) {
        this.id = id;
    }

    /**
     * Linear search over the ids 1 to 3; any other id throws IllegalArgumentException, dropping
     * the delivery during parsing.
     */
    public static OpenType fromId(int id) throws IllegalArgumentException {
        OpenType[] values = values();

        for (OpenType type : values) {
            if (type.id == id) {
                return type;
            }
        }

        throw new IllegalArgumentException("unknown ad provider gb media");
    }
}
