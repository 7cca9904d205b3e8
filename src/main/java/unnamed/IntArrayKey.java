/*
 * Wraps an int array as a key whose equality and hash follow the array's contents rather than its
 * identity; the flags value plays no part in either.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey {
    public final int[] values;
    public final int flags;

    public IntArrayKey(int[] values) {
        this.values = values;
        this.flags = 0;
    }

    /**
     * Choosing this constructor sets flags to 8; the byte argument itself is not stored.
     */
    public IntArrayKey(int[] values, byte embedded) {
        this.values = values;
        this.flags = 8;
    }

    @Override
    public final boolean equals(Object o) {
        boolean b;
        if(o != null && o.getClass() == this.getClass()) {
            IntArrayKey that = (IntArrayKey)o;
            b = Arrays.equals(this.values, that.values);
        } else {
            b = false;
        }

        return b;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }
}
