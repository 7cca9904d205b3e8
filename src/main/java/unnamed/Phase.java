/*
 * Typesafe enumeration of four constants numbered 0 to 3, with a second set of descriptive names
 * that alias the same objects. fromInt returns the shared constants, so fromInt(1) == ACCEPTED
 * holds, and getNumber recovers the number for encoding.
 */
package unnamed;

public final class Phase implements ProtoEnum {
    
    public static final Phase ZERO = new Phase(0);
    
    public static final Phase ONE = new Phase(1);
    
    public static final Phase TWO = new Phase(2);
    
    public static final Phase THREE = new Phase(3);

    // The names of the privacy policy report (OspManager): no processor flags known, the policy
    // accepted, not accepted, not available.
    public static final Phase NO_FLAGS = ZERO;
    public static final Phase ACCEPTED = ONE;
    public static final Phase NOT_ACCEPTED = TWO;
    public static final Phase UNAVAILABLE = THREE;
    
    public final int number;
    
    private Phase(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Phase fromInt(int number) {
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
                // A number outside 0 to 3 throws IllegalArgumentException rather than falling back
                // to a constant.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
