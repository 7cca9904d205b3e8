package unnamed;

/**
 * Two-value enum numbered 0 and 1; instances are only these two shared singletons.
 */
public final class Toggle2 implements ProtoEnum {
    
    public static final Toggle2 ZERO = new Toggle2(0);
    
    public static final Toggle2 ONE = new Toggle2(1);
    
    public final int number;
    
    private Toggle2(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Toggle2 fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            default:
                // Any number other than 0 or 1 throws IllegalArgumentException.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
