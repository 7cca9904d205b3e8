package unnamed;

/**
 * Closed set of six numbered constants, 0 to 5, each a single shared instance, so == comparison
 * holds.
 */
public final class Mode7 implements ProtoEnum {
    public static final Mode7 ZERO = new Mode7(0);
    public static final Mode7 ONE = new Mode7(1);
    public static final Mode7 TWO = new Mode7(2);
    public static final Mode7 THREE = new Mode7(3);
    public static final Mode7 FOUR = new Mode7(4);
    public static final Mode7 FIVE = new Mode7(5);
    public final int value;

    private Mode7(int value) {
        this.value = value;
    }

    @Internal
    public static final Mode7 fromInt(int value) {
        Mode7 mode7;
        switch (value) {
            case 0:
                mode7 = ZERO;
                break;
            case 1:
                mode7 = ONE;
                break;
            case 2:
                mode7 = TWO;
                break;
            case 3:
                mode7 = THREE;
                break;
            case 4:
                mode7 = FOUR;
                break;
            case 5:
                mode7 = FIVE;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return mode7;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
