package unnamed;

/**
 * Three shared instances numbered 0 to 2, used as the field of SingleKind.
 */
public final class NotificationClickKind implements ProtoEnum {
    public static final NotificationClickKind VALUE_0;
    public static final NotificationClickKind VALUE_1;
    public static final NotificationClickKind VALUE_2;
    public final int value;

    static {
        VALUE_0 = new NotificationClickKind(0);
        VALUE_1 = new NotificationClickKind(1);
        VALUE_2 = new NotificationClickKind(2);
    }

    private NotificationClickKind(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 2; any other number throws IllegalArgumentException.
     */
    @Internal public static NotificationClickKind fromInt(int number) {
        switch(number) {
            case 0: {
                return NotificationClickKind.VALUE_0;
            }
            case 1: {
                return NotificationClickKind.VALUE_1;
            }
            case 2: {
                return NotificationClickKind.VALUE_2;
            }
        }

        throw new IllegalArgumentException();
    }
}
