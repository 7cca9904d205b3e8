package unnamed;

/**
 * Twenty-four shared instances numbered 0 to 23; fields are declared in string order but created
 * in numeric order, and only the value field sets the number.
 */
public final class DownloadRequestStatus implements ProtoEnum {
    public static final DownloadRequestStatus VALUE_0;
    public static final DownloadRequestStatus VALUE_1;
    public static final DownloadRequestStatus VALUE_10;
    public static final DownloadRequestStatus VALUE_11;
    public static final DownloadRequestStatus VALUE_12;
    public static final DownloadRequestStatus VALUE_13;
    public static final DownloadRequestStatus VALUE_14;
    public static final DownloadRequestStatus VALUE_15;
    public static final DownloadRequestStatus VALUE_16;
    public static final DownloadRequestStatus VALUE_17;
    public static final DownloadRequestStatus VALUE_18;
    public static final DownloadRequestStatus VALUE_19;
    public static final DownloadRequestStatus VALUE_2;
    public static final DownloadRequestStatus VALUE_20;
    public static final DownloadRequestStatus VALUE_21;
    public static final DownloadRequestStatus VALUE_22;
    public static final DownloadRequestStatus VALUE_23;
    public static final DownloadRequestStatus VALUE_3;
    public static final DownloadRequestStatus VALUE_4;
    public static final DownloadRequestStatus VALUE_5;
    public static final DownloadRequestStatus VALUE_6;
    public static final DownloadRequestStatus VALUE_7;
    public static final DownloadRequestStatus VALUE_8;
    public static final DownloadRequestStatus VALUE_9;
    /**
     * Wire number of this instance; getNumber returns it unchanged, and fromInt relies on it
     * matching the constant name.
     */
    public final int value;

    static {
        VALUE_0 = new DownloadRequestStatus(0);
        VALUE_1 = new DownloadRequestStatus(1);
        VALUE_2 = new DownloadRequestStatus(2);
        VALUE_3 = new DownloadRequestStatus(3);
        VALUE_4 = new DownloadRequestStatus(4);
        VALUE_5 = new DownloadRequestStatus(5);
        VALUE_6 = new DownloadRequestStatus(6);
        VALUE_7 = new DownloadRequestStatus(7);
        VALUE_8 = new DownloadRequestStatus(8);
        VALUE_9 = new DownloadRequestStatus(9);
        VALUE_10 = new DownloadRequestStatus(10);
        VALUE_11 = new DownloadRequestStatus(11);
        VALUE_12 = new DownloadRequestStatus(12);
        VALUE_13 = new DownloadRequestStatus(13);
        VALUE_14 = new DownloadRequestStatus(14);
        VALUE_15 = new DownloadRequestStatus(15);
        VALUE_16 = new DownloadRequestStatus(16);
        VALUE_17 = new DownloadRequestStatus(17);
        VALUE_18 = new DownloadRequestStatus(18);
        VALUE_19 = new DownloadRequestStatus(19);
        VALUE_20 = new DownloadRequestStatus(20);
        VALUE_21 = new DownloadRequestStatus(21);
        VALUE_22 = new DownloadRequestStatus(22);
        VALUE_23 = new DownloadRequestStatus(23);
    }

    /**
     * Private so the twenty-four static instances stay the only ones and reference equality can
     * stand in for equals.
     */
    private DownloadRequestStatus(int value) {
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
    @Internal public static DownloadRequestStatus fromInt(int number) {
        switch(number) {
            case 0: {
                return DownloadRequestStatus.VALUE_0;
            }
            case 1: {
                return DownloadRequestStatus.VALUE_1;
            }
            case 2: {
                return DownloadRequestStatus.VALUE_2;
            }
            case 3: {
                return DownloadRequestStatus.VALUE_3;
            }
            case 4: {
                return DownloadRequestStatus.VALUE_4;
            }
            case 5: {
                return DownloadRequestStatus.VALUE_5;
            }
            case 6: {
                return DownloadRequestStatus.VALUE_6;
            }
            case 7: {
                return DownloadRequestStatus.VALUE_7;
            }
            case 8: {
                return DownloadRequestStatus.VALUE_8;
            }
            case 9: {
                return DownloadRequestStatus.VALUE_9;
            }
            case 10: {
                return DownloadRequestStatus.VALUE_10;
            }
            case 11: {
                return DownloadRequestStatus.VALUE_11;
            }
            case 12: {
                return DownloadRequestStatus.VALUE_12;
            }
            case 13: {
                return DownloadRequestStatus.VALUE_13;
            }
            case 14: {
                return DownloadRequestStatus.VALUE_14;
            }
            case 15: {
                return DownloadRequestStatus.VALUE_15;
            }
            case 16: {
                return DownloadRequestStatus.VALUE_16;
            }
            case 17: {
                return DownloadRequestStatus.VALUE_17;
            }
            case 18: {
                return DownloadRequestStatus.VALUE_18;
            }
            case 19: {
                return DownloadRequestStatus.VALUE_19;
            }
            case 20: {
                return DownloadRequestStatus.VALUE_20;
            }
            case 21: {
                return DownloadRequestStatus.VALUE_21;
            }
            case 22: {
                return DownloadRequestStatus.VALUE_22;
            }
            case 23: {
                return DownloadRequestStatus.VALUE_23;
            }
        }

        // Numbers above 23 or below 0 end here with IllegalArgumentException, so callers decoding
        // unknown input must catch it or check the range first.
        throw new IllegalArgumentException();
    }
}
