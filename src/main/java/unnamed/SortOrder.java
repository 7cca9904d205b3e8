/*
 * Defines four int-backed constants numbered 0 to 3, each a single shared instance created in the
 * static block. getNumber and fromInt convert in both directions, and fromInt rejects other
 * numbers.
 */
package unnamed;

public final class SortOrder implements ProtoEnum {
    public final int value;

    private SortOrder(int i) {
        this.value = i;
    }

    public static final SortOrder ZERO;
    public static final SortOrder ONE;
    public static final SortOrder TWO;
    public static final SortOrder THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final SortOrder fromInt(int value) {
        // Any number outside 0 to 3 throws IllegalArgumentException with no message.
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new SortOrder(0);
        ONE = new SortOrder(1);
        TWO = new SortOrder(2);
        THREE = new SortOrder(3);
    }
}
