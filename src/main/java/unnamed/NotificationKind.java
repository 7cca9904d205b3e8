/*
 * Defines four int-backed constants numbered 0 to 3, each a single shared instance created in the
 * static block. getNumber returns the stored number and fromInt maps it back, so
 * fromInt(x.getNumber()) == x holds for all four.
 */
package unnamed;

public final class NotificationKind implements ProtoEnum {
    public final int value;

    private NotificationKind(int i) {
        this.value = i;
    }

    public static final NotificationKind ZERO;
    public static final NotificationKind ONE;
    public static final NotificationKind TWO;
    public static final NotificationKind THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final NotificationKind fromInt(int value) {
        // Any number outside 0 to 3 throws IllegalArgumentException instead of falling back to a
        // default constant.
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
        ZERO = new NotificationKind(0);
        ONE = new NotificationKind(1);
        TWO = new NotificationKind(2);
        THREE = new NotificationKind(3);
    }
}
