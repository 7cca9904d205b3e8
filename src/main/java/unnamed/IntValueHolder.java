/*
 * Immutable int; the no-argument constructor uses ViewMode.TYPE_FIRST, which is 1.
 */
package unnamed;

public class IntValueHolder {

    public final int value;

    public IntValueHolder() {
        this(ViewMode.TYPE_FIRST);
    }

    public IntValueHolder(int value) {
        this.value = value;
    }
}
