package unnamed;

/**
 * Three constants numbered 0 to 2, each held once and compared by identity.
 */
public final class Scope3 implements ProtoEnum{
    public static final Scope3 SCOPE_FIRST = new Scope3(0);
    public static final Scope3 SCOPE_SECOND = new Scope3(1);
    public static final Scope3 SCOPE_THIRD = new Scope3(2);

    public final int value;

    private Scope3(int v) {
        value = v;
    }

    @Internal
    public static final Scope3 fromInt(int v) {
        Scope3 result;
        switch(v) {
            case 0:
                result = SCOPE_FIRST;
                break;
            case 1:
                result = SCOPE_SECOND;
                break;
            case 2:
                result = SCOPE_THIRD;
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
