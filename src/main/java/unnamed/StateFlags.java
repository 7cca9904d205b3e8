/*
 * Wraps an int array; isActive reads index 3, so the array needs at least four entries.
 */
package unnamed;

public final class StateFlags {
    public final int[] values;

    public StateFlags(int[] newValues) {
        this.values = newValues;
    }

    public final boolean isActive() {
        return this.values[3] != 0;
    }
}
