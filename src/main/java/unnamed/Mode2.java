package unnamed;

/**
 * Closed set of eight shared instances numbered 0 to 7; identity comparison works because the
 * constructor is private and no other instance is ever made.
 */
public final class Mode2 implements ProtoEnum {
    public static final Mode2 VALUE_0;
    public static final Mode2 VALUE_1;
    public static final Mode2 VALUE_2;
    public static final Mode2 VALUE_3;
    public static final Mode2 VALUE_4;
    public static final Mode2 VALUE_5;
    public static final Mode2 VALUE_6;
    public static final Mode2 VALUE_7;
    public final int value;

    static {
        VALUE_0 = new Mode2(0);
        VALUE_1 = new Mode2(1);
        VALUE_2 = new Mode2(2);
        VALUE_3 = new Mode2(3);
        VALUE_4 = new Mode2(4);
        VALUE_5 = new Mode2(5);
        VALUE_6 = new Mode2(6);
        VALUE_7 = new Mode2(7);
    }

    private Mode2(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Maps a wire number back to its shared instance, so getNumber and fromInt round-trip for 0 to
     * 7.
     */
    @Internal public static Mode2 fromInt(int number) {
        switch(number) {
            case 0: {
                return Mode2.VALUE_0;
            }
            case 1: {
                return Mode2.VALUE_1;
            }
            case 2: {
                return Mode2.VALUE_2;
            }
            case 3: {
                return Mode2.VALUE_3;
            }
            case 4: {
                return Mode2.VALUE_4;
            }
            case 5: {
                return Mode2.VALUE_5;
            }
            case 6: {
                return Mode2.VALUE_6;
            }
            case 7: {
                return Mode2.VALUE_7;
            }
        }

        // Any number outside 0 to 7, negative ones included, is rejected instead of returning null
        // or a fresh instance.
        throw new IllegalArgumentException();
    }
}
