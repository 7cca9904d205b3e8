/*
 * Immutable flag fixed by the constructor used: the byte constructor makes it true, the
 * no-argument one false.
 */
package unnamed;

public class BooleanHolder {
    public final boolean enabled;

    // Creates an enabled holder
    public BooleanHolder(byte b) {
        this.enabled = true;
    }

    public BooleanHolder() {
        this.enabled = false;
    }
}
