/*
 * A closed set of three numbered constants with a private constructor, so each number has exactly
 * one instance and constants can be compared by identity.
 */
package unnamed;

public final class EditionChoiceSource implements ProtoEnum{
    public static final EditionChoiceSource SCOPE_FIRST = new EditionChoiceSource(0);
    public static final EditionChoiceSource SCOPE_SECOND = new EditionChoiceSource(1);
    public static final EditionChoiceSource SCOPE_THIRD = new EditionChoiceSource(2);

    public final int value;

    private EditionChoiceSource(int v) {
        value = v;
    }

    @Internal
    public static final EditionChoiceSource fromInt(int v) {
        EditionChoiceSource result;
        // Maps 0, 1 and 2 to the shared constants and throws IllegalArgumentException for any
        // other number; for example, fromInt(2) gives SCOPE_THIRD, whose getNumber returns 2
        // again.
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
