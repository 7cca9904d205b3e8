package unnamed;

/**
 * Three fixed singleton constants numbered 0 to 2, with instances created only inside this class.
 */
public final class Mode4 implements ProtoEnum {
    
    public static final Mode4 ZERO = new Mode4(0);
    
    public static final Mode4 ONE = new Mode4(1);
    
    public static final Mode4 TWO = new Mode4(2);

    // The names of the file chooser report (OspManager): a custom chooser, the system's, the
    // default one.
    public static final Mode4 CUSTOM = ZERO;
    public static final Mode4 SYSTEM = ONE;
    public static final Mode4 DEFAULT = TWO;
    
    public final int number;
    
    private Mode4(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Mode4 fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            default:
                // Numbers outside 0..2 throw rather than returning a fallback constant.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
