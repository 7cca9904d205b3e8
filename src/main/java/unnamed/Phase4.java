package unnamed;

/**
 * Three numbered constants, 0 to 2, each backed by one shared instance.
 */
public final class Phase4 implements ProtoEnum {
    public static final Phase4 ZERO = new Phase4(0);
    public static final Phase4 ONE = new Phase4(1);
    public static final Phase4 TWO = new Phase4(2);
    public final int value;

    private Phase4(int value) {
        this.value = value;
    }

    @Internal
    public static final Phase4 fromInt(int value) {
        Phase4 stage;
        switch (value) {
            case 0:
                stage = ZERO;
                break;
            case 1:
                stage = ONE;
                break;
            case 2:
                stage = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return stage;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
