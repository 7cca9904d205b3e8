/*
 * Three numbered constants with a private constructor, so the three instances are the only ones
 * and can be compared with ==.
 */
package unnamed;

public final class PhaseProgressLevel implements ProtoEnum{
    public static final PhaseProgressLevel LEVEL_FIRST = new PhaseProgressLevel(0);
    public static final PhaseProgressLevel LEVEL_SECOND = new PhaseProgressLevel(1);
    public static final PhaseProgressLevel LEVEL_THIRD = new PhaseProgressLevel(2);

    public final int value;

    private PhaseProgressLevel(int v) {
        value = v;
    }

    @Internal
    public static final PhaseProgressLevel fromInt(int v) {
        PhaseProgressLevel result;
        // Accepts 0, 1 and 2 and throws IllegalArgumentException for anything else; for example,
        // fromInt(0) returns LEVEL_FIRST, whose getNumber gives 0.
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
