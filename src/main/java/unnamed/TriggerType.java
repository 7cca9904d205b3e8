/*
 * Two trigger kinds, each carrying its string form in value.
 */
package unnamed;

public enum TriggerType {

    AUTO("auto"),
    CLICK("click");

    public final String value;

    TriggerType(final String value) {
        this.value = value;
    }
}
