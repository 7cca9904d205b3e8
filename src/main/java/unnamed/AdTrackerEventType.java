/*
 * Kinds of ad tracking event, matched from server strings regardless of case.
 */
package unnamed;

enum AdTrackerEventType {
    CLICK("CLICK"), IMPRESSION("IMPRESSION"), OTHER("OTHER");

    public final String value;

    AdTrackerEventType(String value) {
        this.value = value;
    }

    static AdTrackerEventType fromValue(String value) {
        for (AdTrackerEventType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        // Any unrecognised or null value maps to OTHER instead of failing.
        return OTHER;
    }
}
