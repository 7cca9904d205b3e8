package unnamed;

/**
 * Four shared instances numbered 0 to 3, held in Composite field 2.
 */
public final class Tier2 implements ProtoEnum {
    public static final Tier2 VALUE_0;
    public static final Tier2 VALUE_1;
    public static final Tier2 VALUE_2;
    public static final Tier2 VALUE_3;
    /** The names the download stats give the values. */
    public static final Tier2 DISMISSED;
    public static final Tier2 RESOLVED;
    public static final Tier2 IMPROVED;
    public static final Tier2 UNCHANGED;
    public final int value;

    static {
        VALUE_0 = new Tier2(0);
        VALUE_1 = new Tier2(1);
        VALUE_2 = new Tier2(2);
        VALUE_3 = new Tier2(3);
        DISMISSED = VALUE_0;
        RESOLVED = VALUE_1;
        IMPROVED = VALUE_2;
        UNCHANGED = VALUE_3;
    }

    private Tier2(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 3; every other number throws IllegalArgumentException.
     */
    @Internal public static Tier2 fromInt(int number) {
        switch(number) {
            case 0: {
                return Tier2.VALUE_0;
            }
            case 1: {
                return Tier2.VALUE_1;
            }
            case 2: {
                return Tier2.VALUE_2;
            }
            case 3: {
                return Tier2.VALUE_3;
            }
        }

        throw new IllegalArgumentException();
    }
}
