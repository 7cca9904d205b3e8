/*
 * Media kinds a gb delivery can carry, matched from the "gbMedia" string.
 */
package unnamed;

public enum MediaType {
    IMAGE("image"),
    VIDEO("video");

    public final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match on value; anything else throws, which drops the delivery in
     * AdResponse.parse.
     */
    static MediaType fromValue(String value) throws IllegalArgumentException {
        MediaType[] values = values();

        for (MediaType type : values) {
            if (type.value.equals(value)) {
                return type;
            }
        }

        throw new IllegalArgumentException("unknown ad provider gb media: " + value);
    }
}
