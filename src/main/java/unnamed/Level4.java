package unnamed;

/**
 * Closed set of five numbered constants, 0 to 4. Each number maps to exactly one shared instance,
 * so instances can be compared with ==.
 */
public final class Level4 implements ProtoEnum {
    public static final Level4 ZERO = new Level4(0);
    public static final Level4 ONE = new Level4(1);
    public static final Level4 TWO = new Level4(2);
    public static final Level4 THREE = new Level4(3);
    public static final Level4 FOUR = new Level4(4);
    public final int value;

    private Level4(int value) {
        this.value = value;
    }

    @Internal
    public static final Level4 fromInt(int value) {
        Level4 rating;
        switch(value) {
        case 0:
            rating = ZERO;
            break;
        case 1:
            rating = ONE;
            break;
        case 2:
            rating = TWO;
            break;
        case 3:
            rating = THREE;
            break;
        case 4:
            rating = FOUR;
            break;
        default:
            throw new IllegalArgumentException();
        }

        return rating;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
