/*
 * Wraps one int that can't change after construction.
 */
package unnamed;

public class ValueHolder4 {
    public final int value;

    public ValueHolder4(int value) {
        this.value = value;
    }
}
