package unnamed;

/**
 * Twenty-four shared instances numbered 0 to 23; fields are declared in string order but created
 * in numeric order, and only the value field sets the number.
 */
public final class Status4 implements ProtoEnum {
    public static final Status4 VALUE_0;
    public static final Status4 VALUE_1;
    public static final Status4 VALUE_10;
    public static final Status4 VALUE_11;
    public static final Status4 VALUE_12;
    public static final Status4 VALUE_13;
    public static final Status4 VALUE_14;
    public static final Status4 VALUE_15;
    public static final Status4 VALUE_16;
    public static final Status4 VALUE_17;
    public static final Status4 VALUE_18;
    public static final Status4 VALUE_19;
    public static final Status4 VALUE_2;
    public static final Status4 VALUE_20;
    public static final Status4 VALUE_21;
    public static final Status4 VALUE_22;
    public static final Status4 VALUE_23;
    public static final Status4 VALUE_3;
    public static final Status4 VALUE_4;
    public static final Status4 VALUE_5;
    public static final Status4 VALUE_6;
    public static final Status4 VALUE_7;
    public static final Status4 VALUE_8;
    public static final Status4 VALUE_9;
    /**
     * Wire number of this instance; getNumber returns it unchanged, and fromInt relies on it
     * matching the constant name.
     */
    public final int value;

    static {
        VALUE_0 = new Status4(0);
        VALUE_1 = new Status4(1);
        VALUE_2 = new Status4(2);
        VALUE_3 = new Status4(3);
        VALUE_4 = new Status4(4);
        VALUE_5 = new Status4(5);
        VALUE_6 = new Status4(6);
        VALUE_7 = new Status4(7);
        VALUE_8 = new Status4(8);
        VALUE_9 = new Status4(9);
        VALUE_10 = new Status4(10);
        VALUE_11 = new Status4(11);
        VALUE_12 = new Status4(12);
        VALUE_13 = new Status4(13);
        VALUE_14 = new Status4(14);
        VALUE_15 = new Status4(15);
        VALUE_16 = new Status4(16);
        VALUE_17 = new Status4(17);
        VALUE_18 = new Status4(18);
        VALUE_19 = new Status4(19);
        VALUE_20 = new Status4(20);
        VALUE_21 = new Status4(21);
        VALUE_22 = new Status4(22);
        VALUE_23 = new Status4(23);
    }

    /**
     * Private so the twenty-four static instances stay the only ones and reference equality can
     * stand in for equals.
     */
    private Status4(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 23, so fromInt(s.getNumber()) == s holds for every
     * constant. To add a value, add both the static field and a case here, or fromInt will throw
     * for it.
     */
    @Internal public static Status4 fromInt(int number) {
        switch(number) {
            case 0: {
                return Status4.VALUE_0;
            }
            case 1: {
                return Status4.VALUE_1;
            }
            case 2: {
                return Status4.VALUE_2;
            }
            case 3: {
                return Status4.VALUE_3;
            }
            case 4: {
                return Status4.VALUE_4;
            }
            case 5: {
                return Status4.VALUE_5;
            }
            case 6: {
                return Status4.VALUE_6;
            }
            case 7: {
                return Status4.VALUE_7;
            }
            case 8: {
                return Status4.VALUE_8;
            }
            case 9: {
                return Status4.VALUE_9;
            }
            case 10: {
                return Status4.VALUE_10;
            }
            case 11: {
                return Status4.VALUE_11;
            }
            case 12: {
                return Status4.VALUE_12;
            }
            case 13: {
                return Status4.VALUE_13;
            }
            case 14: {
                return Status4.VALUE_14;
            }
            case 15: {
                return Status4.VALUE_15;
            }
            case 16: {
                return Status4.VALUE_16;
            }
            case 17: {
                return Status4.VALUE_17;
            }
            case 18: {
                return Status4.VALUE_18;
            }
            case 19: {
                return Status4.VALUE_19;
            }
            case 20: {
                return Status4.VALUE_20;
            }
            case 21: {
                return Status4.VALUE_21;
            }
            case 22: {
                return Status4.VALUE_22;
            }
            case 23: {
                return Status4.VALUE_23;
            }
        }

        // Numbers above 23 or below 0 end here with IllegalArgumentException, so callers decoding
        // unknown input must catch it or check the range first.
        throw new IllegalArgumentException();
    }
}
