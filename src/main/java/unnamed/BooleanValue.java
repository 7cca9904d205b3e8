/*
 * Holds one boolean that is fixed at construction and never changes.
 */
package unnamed;

public class BooleanValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
