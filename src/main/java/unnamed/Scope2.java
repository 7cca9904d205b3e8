package unnamed;

/**
 * Three fixed constants numbered 0 to 2; the private constructor keeps instances to these
 * singletons.
 */
public final class Scope2 implements ProtoEnum {
    
    public static final Scope2 ZERO = new Scope2(0);
    
    public static final Scope2 ONE = new Scope2(1);
    
    public static final Scope2 TWO = new Scope2(2);
    
    public final int number;
    
    private Scope2(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Scope2 fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            default:
                // Numbers outside 0..2 throw, so a caller decoding unknown numbers has to catch
                // the exception.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
