/*
 * Wraps the numbers 0, 1 and 2 as three shared constants; getNumber reads a constant's number back
 * and fromInt maps a number to its constant.
 */
package unnamed;

public final class ConfigSlot5Enum implements ProtoEnum {
    public static final ConfigSlot5Enum VALUE_0;
    public static final ConfigSlot5Enum VALUE_1;
    public static final ConfigSlot5Enum VALUE_2;
    public final int value;

    static {
        VALUE_0 = new ConfigSlot5Enum(0);
        VALUE_1 = new ConfigSlot5Enum(1);
        VALUE_2 = new ConfigSlot5Enum(2);
    }

    /**
     * Private, so the three static constants are the only instances and a fromInt result can be
     * compared with ==.
     */
    private ConfigSlot5Enum(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    @Internal public static ConfigSlot5Enum fromInt(int number) {
        switch(number) {
            case 0: {
                return ConfigSlot5Enum.VALUE_0;
            }
            case 1: {
                return ConfigSlot5Enum.VALUE_1;
            }
            case 2: {
                return ConfigSlot5Enum.VALUE_2;
            }
        }

        // Any other number, such as 3 or -1, falls through the switch and is rejected here.
        throw new IllegalArgumentException();
    }
}
