package unnamed;

/**
 * Tracker event kinds; unrecognized names map to OTHER.
 */
enum EventType2 {
    CLICK("CLICK"), IMPRESSION("IMPRESSION"), OTHER("OTHER");

    public final String value;

    EventType2(String value) {
        this.value = value;
    }

    /**
     * Case-insensitive, never throws, never returns null.
     */
    static EventType2 fromValue(String value) {
        for (EventType2 type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        return OTHER;
    }
}
