package unnamed;

/**
 * Three numbered constants, 0 to 2, each one shared instance. It is stored in slot 5 of Record4.
 */
public final class Kind5 implements ProtoEnum {
    public static final Kind5 ZERO = new Kind5(0);
    public static final Kind5 ONE = new Kind5(1);
    public static final Kind5 TWO = new Kind5(2);
    public final int value;

    private Kind5(int value) {
        this.value = value;
    }

    @Internal
    public static final Kind5 fromInt(int value) {
        Kind5 kind5;
        switch (value) {
            case 0:
                kind5 = ZERO;
                break;
            case 1:
                kind5 = ONE;
                break;
            case 2:
                kind5 = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return kind5;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
