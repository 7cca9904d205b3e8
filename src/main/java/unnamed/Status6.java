package unnamed;

/**
 * Three numbered constants, 0 to 2. It is stored in slot 0 of Event3.
 */
public final class Status6 implements ProtoEnum {
    public static final Status6 ZERO = new Status6(0);
    public static final Status6 ONE = new Status6(1);
    public static final Status6 TWO = new Status6(2);
    public final int value;

    private Status6(int value) {
        this.value = value;
    }

    @Internal
    public static final Status6 fromInt(int value) {
        Status6 status6;
        switch (value) {
            case 0:
                status6 = ZERO;
                break;
            case 1:
                status6 = ONE;
                break;
            case 2:
                status6 = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return status6;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
