package unnamed;

/**
 * Fixed set of instances compared by identity; value is the wire number 0 to 2.
 */
public final class Mode6 implements ProtoEnum{
    public static final Mode6 MODE_FIRST = new Mode6(0);
    public static final Mode6 MODE_SECOND = new Mode6(1);
    public static final Mode6 MODE_THIRD = new Mode6(2);

    public final int value;

    private Mode6(int v) {
        value = v;
    }

    @Internal
    public static final Mode6 fromInt(int v) {
        Mode6 result;
        switch(v) {
            case 0:
                result = MODE_FIRST;
                break;
            case 1:
                result = MODE_SECOND;
                break;
            case 2:
                result = MODE_THIRD;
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
