/*
 * Immutable int flags; the no-argument constructor uses DefaultFlags.DEFAULT_FLAGS.
 */
package unnamed;

public class FlagsHolder {

    public final int flags;

    public FlagsHolder() {
        this(DefaultFlags.DEFAULT_FLAGS);
    }

    public FlagsHolder(int flags) {
        this.flags = flags;
    }
}
