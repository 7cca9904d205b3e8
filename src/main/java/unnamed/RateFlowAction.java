/*
 * Five shared instances numbered 0 to 4. fromInt turns a number into its instance and getNumber
 * reads the number back, so the two are inverses over that range.
 */
package unnamed;

public final class RateFlowAction implements ProtoEnum {
    /**
     * The private constructor keeps the creation of instances inside this class.
     */
    public static final RateFlowAction ZERO = new RateFlowAction(0);
    public static final RateFlowAction ONE = new RateFlowAction(1);
    public static final RateFlowAction TWO = new RateFlowAction(2);
    public static final RateFlowAction THREE = new RateFlowAction(3);
    public static final RateFlowAction FOUR = new RateFlowAction(4);
    public final int value;

    private RateFlowAction(int value) {
        this.value = value;
    }

    @Internal
    public static final RateFlowAction fromInt(int value) {
        RateFlowAction rating;
        switch(value) {
        case 0:
            rating = ZERO;
            break;
        case 1:
            rating = ONE;
            break;
        case 2:
            rating = TWO;
            break;
        case 3:
            rating = THREE;
            break;
        case 4:
            rating = FOUR;
            break;
        default:
            throw new IllegalArgumentException();
        }

        return rating;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
