/*
 * Typesafe enumeration of five shared constants numbered 0 to 4. The private constructor limits
 * instances to these five, and fromInt maps a number back to the matching constant, so values
 * obtained through it can be compared by identity.
 */
package unnamed;

public final class FacebookPreloadState implements ProtoEnum {
    
    public static final FacebookPreloadState ZERO = new FacebookPreloadState(0);
    
    public static final FacebookPreloadState ONE = new FacebookPreloadState(1);
    
    public static final FacebookPreloadState TWO = new FacebookPreloadState(2);
    
    public static final FacebookPreloadState THREE = new FacebookPreloadState(3);
    
    public static final FacebookPreloadState FOUR = new FacebookPreloadState(4);
    
    public final int number;
    
    private FacebookPreloadState(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final FacebookPreloadState fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case 4:
                return FOUR;
            default:
                // A number below 0 or above 4 throws IllegalArgumentException instead of yielding
                // a value.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
