/*
 * Ad layout types in server responses, matched by exact, case-sensitive string.
 */
package unnamed;

enum AdType2 {
    SingleAd("SINGLE"), GridAd("GRID");

    public final String value;

    AdType2(String value) {
        this.value = value;
    }

    static AdType2 fromValue(String value) {
        for (AdType2 type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }

        // Unlike the event types, an unknown value fails, with the value as the exception message.
        throw new IllegalArgumentException(value);
    }
}
