/*
 * Defines four int-backed constants numbered 0 to 3, each a single shared instance created in the
 * static block. getNumber returns the stored number and fromInt maps it back, so
 * fromInt(x.getNumber()) == x holds for all four.
 */
package unnamed;

public final class StatsCompressionMode implements ProtoEnum {
    public final int value;

    private StatsCompressionMode(int i) {
        this.value = i;
    }

    public static final StatsCompressionMode ZERO;
    public static final StatsCompressionMode ONE;
    public static final StatsCompressionMode TWO;
    public static final StatsCompressionMode THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final StatsCompressionMode fromInt(int value) {
        // Any number outside 0 to 3 throws IllegalArgumentException, so an unknown value fails
        // instead of mapping to a default.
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
        ZERO = new StatsCompressionMode(0);
        ONE = new StatsCompressionMode(1);
        TWO = new StatsCompressionMode(2);
        THREE = new StatsCompressionMode(3);
    }
}
