package unnamed;

/**
 * How an article opens: the original page, the transcoded (reader) page, the client's choice
 * (AUTO), or not as a page at all (NONE, e.g. galleries). The value is the server's and the
 * saved form.
 */
public enum OpenType2 {
    NONE("none"),
    AUTO("auto"),
    ORIGINAL("original"),
    TRANSCODED("transcoded");

    public final String value;

    OpenType2(String value) {
        this.value = value;
    }

    /**
     * The type with the given value; AUTO for a missing or unknown one.
     */
    public static OpenType2 fromString(String value) {
        for (OpenType2 type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return AUTO;
    }
}
