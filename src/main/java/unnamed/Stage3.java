package unnamed;

/**
 * Five fixed constants numbered 0 to 4; there is no public constructor, so new values cannot be
 * created elsewhere.
 */
public final class Stage3 implements ProtoEnum {
    
    public static final Stage3 ZERO = new Stage3(0);
    
    public static final Stage3 ONE = new Stage3(1);
    
    public static final Stage3 TWO = new Stage3(2);
    
    public static final Stage3 THREE = new Stage3(3);
    
    public static final Stage3 FOUR = new Stage3(4);
    
    public final int number;
    
    private Stage3(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final Stage3 fromInt(int number) {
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
                // Numbers outside 0..4 throw IllegalArgumentException, so a caller decoding stored
                // data must handle unknown values itself.
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
