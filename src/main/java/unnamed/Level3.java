package unnamed;

/**
 * Three constants numbered 0 to 2. The private constructor keeps fromInt's instances the only
 * ones.
 */
public final class Level3 implements ProtoEnum{
    public static final Level3 LEVEL_FIRST = new Level3(0);
    public static final Level3 LEVEL_SECOND = new Level3(1);
    public static final Level3 LEVEL_THIRD = new Level3(2);

    public final int value;

    private Level3(int v) {
        value = v;
    }

    @Internal
    public static final Level3 fromInt(int v) {
        Level3 result;
        switch(v) {
            case 0:
                result = LEVEL_FIRST;
                break;
            case 1:
                result = LEVEL_SECOND;
                break;
            case 2:
                result = LEVEL_THIRD;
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
