/*
 * Four numbered constants, 0 to 3, each a single shared instance because the constructor is
 * private.
 */
package unnamed;

public final class ProgressEventPhase implements ProtoEnum{
    public static final ProgressEventPhase PHASE_FIRST = new ProgressEventPhase(0);
    public static final ProgressEventPhase PHASE_SECOND = new ProgressEventPhase(1);
    public static final ProgressEventPhase PHASE_THIRD = new ProgressEventPhase(2);
    public static final ProgressEventPhase PHASE_FOURTH = new ProgressEventPhase(3);

    public final int value;

    private ProgressEventPhase(int v) {
        value = v;
    }

    @Internal
    public static final ProgressEventPhase fromInt(int v) {
        ProgressEventPhase result;
        // Covers 0 to 3 and throws IllegalArgumentException for any other number; for example,
        // fromInt(3) gives PHASE_FOURTH, and fromInt(4) throws.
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
