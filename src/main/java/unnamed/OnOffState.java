/*
 * Two-constant typesafe enumeration, 0 and 1. fromInt returns the shared instance and throws
 * IllegalArgumentException for any other number, for example 2.
 */
package unnamed;

public final class OnOffState implements ProtoEnum {
    
    public static final OnOffState ZERO = new OnOffState(0);
    
    public static final OnOffState ONE = new OnOffState(1);
    
    /**
     * Number reported by getNumber when the value is encoded.
     */
    public final int number;
    
    private OnOffState(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final OnOffState fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            default:
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
