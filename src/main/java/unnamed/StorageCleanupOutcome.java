package unnamed;

/**
 * Four shared instances numbered 0 to 3, held in Composite field 2.
 */
public final class StorageCleanupOutcome implements ProtoEnum {
    public static final StorageCleanupOutcome VALUE_0;
    public static final StorageCleanupOutcome VALUE_1;
    public static final StorageCleanupOutcome VALUE_2;
    public static final StorageCleanupOutcome VALUE_3;
    /** The names the download stats give the values. */
    public static final StorageCleanupOutcome DISMISSED;
    public static final StorageCleanupOutcome RESOLVED;
    public static final StorageCleanupOutcome IMPROVED;
    public static final StorageCleanupOutcome UNCHANGED;
    public final int value;

    static {
        VALUE_0 = new StorageCleanupOutcome(0);
        VALUE_1 = new StorageCleanupOutcome(1);
        VALUE_2 = new StorageCleanupOutcome(2);
        VALUE_3 = new StorageCleanupOutcome(3);
        DISMISSED = VALUE_0;
        RESOLVED = VALUE_1;
        IMPROVED = VALUE_2;
        UNCHANGED = VALUE_3;
    }

    private StorageCleanupOutcome(int value) {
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
    @Internal public static StorageCleanupOutcome fromInt(int number) {
        switch(number) {
            case 0: {
                return StorageCleanupOutcome.VALUE_0;
            }
            case 1: {
                return StorageCleanupOutcome.VALUE_1;
            }
            case 2: {
                return StorageCleanupOutcome.VALUE_2;
            }
            case 3: {
                return StorageCleanupOutcome.VALUE_3;
            }
        }

        throw new IllegalArgumentException();
    }
}
