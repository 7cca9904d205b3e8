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
