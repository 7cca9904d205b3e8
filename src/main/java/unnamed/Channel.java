/*
 * Typesafe enumeration with four shared instances numbered 0 to 3. The private constructor stops
 * any other instances from being made, so fromInt hands back these same constants and callers may
 * compare them with ==.
 */
package unnamed;

public final class Channel implements ProtoEnum {
    
    public static final Channel ZERO = new Channel(0);
    
    public static final Channel ONE = new Channel(1);
    
    public static final Channel TWO = new Channel(2);
    
    public static final Channel THREE = new Channel(3);
    
    public final int number;
    
    private Channel(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Channel fromInt(int number) {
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
                // A number outside 0 to 3 is rejected rather than mapped, so fromInt(4) throws
                // IllegalArgumentException.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
