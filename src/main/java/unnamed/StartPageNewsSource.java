/*
 * Three numbered constants, 0 to 2, each held as one shared instance behind a private constructor.
 */
package unnamed;

public final class StartPageNewsSource implements ProtoEnum{
    public static final StartPageNewsSource MODE_FIRST = new StartPageNewsSource(0);
    public static final StartPageNewsSource MODE_SECOND = new StartPageNewsSource(1);
    public static final StartPageNewsSource MODE_THIRD = new StartPageNewsSource(2);

    public final int value;

    private StartPageNewsSource(int v) {
        value = v;
    }

    @Internal
    public static final StartPageNewsSource fromInt(int v) {
        StartPageNewsSource result;
        // Returns MODE_FIRST, MODE_SECOND or MODE_THIRD for 0, 1 or 2 and throws
        // IllegalArgumentException otherwise, so getNumber on the result gives back the same
        // number.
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
