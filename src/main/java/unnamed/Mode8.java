package unnamed;

/**
 * Fixed set of three values whose numbers 0, 1 and 2 are what getNumber reports.
 */
public final class Mode8 implements ProtoEnum {
    public final static Mode8 OFF = new Mode8(0);
    public final static Mode8 ON = new Mode8(1);
    public final static Mode8 AUTO = new Mode8(2);
    public final int value;
    private Mode8(int i) {
        this.value = i;
    }

    @Internal
    public static final Mode8 fromInt(int i) {
        switch (i) {
            case 0:
                return OFF;
            case 1:
                return ON;
            case 2:
                return AUTO;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
