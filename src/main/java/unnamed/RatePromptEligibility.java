/*
 * Six shared constants numbered 0 to 5. fromInt returns the constant for a number and getNumber
 * gives that number back, so a value kept as an int turns back into the same instance that the
 * constant fields hold.
 */
package unnamed;

public final class RatePromptEligibility implements ProtoEnum {
    public static final RatePromptEligibility ZERO = new RatePromptEligibility(0);
    public static final RatePromptEligibility ONE = new RatePromptEligibility(1);
    public static final RatePromptEligibility TWO = new RatePromptEligibility(2);
    public static final RatePromptEligibility THREE = new RatePromptEligibility(3);
    public static final RatePromptEligibility FOUR = new RatePromptEligibility(4);
    public static final RatePromptEligibility FIVE = new RatePromptEligibility(5);
    public final int value;

    private RatePromptEligibility(int value) {
        this.value = value;
    }

    @Internal
    public static final RatePromptEligibility fromInt(int value) {
        RatePromptEligibility mode7;
        switch (value) {
            case 0:
                mode7 = ZERO;
                break;
            case 1:
                mode7 = ONE;
                break;
            case 2:
                mode7 = TWO;
                break;
            case 3:
                mode7 = THREE;
                break;
            case 4:
                mode7 = FOUR;
                break;
            case 5:
                mode7 = FIVE;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return mode7;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
