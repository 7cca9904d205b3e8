/*
 * Event carrying a single immutable boolean value.
 */
package unnamed;

public class FlagEvent2 {

    public final boolean value;

    public FlagEvent2(boolean value) {
        this.value = value;
    }
}
