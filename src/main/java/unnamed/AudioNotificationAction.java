/*
 * Defines four int-backed constants numbered 0 to 3, each a single shared instance created in the
 * static block. getNumber returns the stored number and fromInt maps it back, so
 * fromInt(x.getNumber()) == x holds for all four.
 */
package unnamed;

public final class AudioNotificationAction implements ProtoEnum {
    /**
     * Public and final, so reading it directly gives the same result as getNumber.
     */
    public final int value;

    private AudioNotificationAction(int i) {
        this.value = i;
    }

    public static final AudioNotificationAction ZERO;
    public static final AudioNotificationAction ONE;
    public static final AudioNotificationAction TWO;
    public static final AudioNotificationAction THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final AudioNotificationAction fromInt(int value) {
        // Any number outside 0 to 3 throws IllegalArgumentException, so an unknown input value
        // fails instead of mapping to a default.
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new AudioNotificationAction(0);
        ONE = new AudioNotificationAction(1);
        TWO = new AudioNotificationAction(2);
        THREE = new AudioNotificationAction(3);
    }
}
