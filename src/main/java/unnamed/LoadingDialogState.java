/*
 * Typesafe enumeration of three constants, 0 to 2, of the kind KeyValueMessage stores at index 2.
 * fromInt decodes a number to the shared constant and getNumber encodes it back.
 */
package unnamed;

public final class LoadingDialogState implements ProtoEnum {
    
    public static final LoadingDialogState ZERO = new LoadingDialogState(0);
    
    public static final LoadingDialogState ONE = new LoadingDialogState(1);
    
    public static final LoadingDialogState TWO = new LoadingDialogState(2);
    
    public final int number;
    
    private LoadingDialogState(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final LoadingDialogState fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            default:
                // Any other number, for example 3 or -1, throws IllegalArgumentException.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
