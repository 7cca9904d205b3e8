package unnamed;

/**
 * Four constants numbered 0 to 3, one more than the other enums here.
 */
public final class Phase3 implements ProtoEnum{
    public static final Phase3 PHASE_FIRST = new Phase3(0);
    public static final Phase3 PHASE_SECOND = new Phase3(1);
    public static final Phase3 PHASE_THIRD = new Phase3(2);
    public static final Phase3 PHASE_FOURTH = new Phase3(3);

    public final int value;

    private Phase3(int v) {
        value = v;
    }

    @Internal
    public static final Phase3 fromInt(int v) {
        Phase3 result;
        switch(v) {
            case 0:
                result = PHASE_FIRST;
                break;
            case 1:
                result = PHASE_SECOND;
                break;
            case 2:
                result = PHASE_THIRD;
                break;
            case 3:
                result = PHASE_FOURTH;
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
