package unnamed;

/**
 * Closed set of four constants; instances are only the shared singletons, so comparing them by
 * reference is valid.
 */
public final class Tier4 implements ProtoEnum {
    
    public static final Tier4 ZERO = new Tier4(0);
    
    public static final Tier4 ONE = new Tier4(1);
    
    public static final Tier4 TWO = new Tier4(2);
    
    public static final Tier4 THREE = new Tier4(3);

    // The names of the home screen icon report (OspManager): an install older than the icon, no
    // answer yet, the icon added, the icon declined.
    public static final Tier4 LEGACY_INSTALL = ZERO;
    public static final Tier4 NOT_SET = ONE;
    public static final Tier4 ADDED = TWO;
    public static final Tier4 NOT_ADDED = THREE;
    
    public final int number;
    
    private Tier4(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Tier4 fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                // Any number outside 0..3 is rejected here rather than mapped to a default
                // constant.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
