package unnamed;

/**
 * Three constants numbered 0 to 2, held once each.
 */
public final class Priority4 implements ProtoEnum{
    public static final Priority4 PRIORITY_FIRST = new Priority4(0);
    public static final Priority4 PRIORITY_SECOND = new Priority4(1);
    public static final Priority4 PRIORITY_THIRD = new Priority4(2);

    public final int value;

    private Priority4(int v) {
        value = v;
    }

    @Internal
    public static final Priority4 fromInt(int v) {
        Priority4 result;
        switch(v) {
            case 0:
                result = PRIORITY_FIRST;
                break;
            case 1:
                result = PRIORITY_SECOND;
                break;
            case 2:
                result = PRIORITY_THIRD;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return result;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
