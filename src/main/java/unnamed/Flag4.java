/*
 * A closed set of two numbered constants whose private constructor keeps one instance per number.
 */
package unnamed;

public final class Flag4 implements ProtoEnum{
    public static final Flag4 FLAG_FIRST = new Flag4(0);
    public static final Flag4 FLAG_SECOND = new Flag4(1);

    public final int value;

    private Flag4(int v) {
        value = v;
    }

    @Internal
    public static final Flag4 fromInt(int v) {
        Flag4 result;
        // Only 0 and 1 are accepted, and fromInt(5) throws IllegalArgumentException.
        switch(v) {
            case 0:
                result = FLAG_FIRST;
                break;
            case 1:
                result = FLAG_SECOND;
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
