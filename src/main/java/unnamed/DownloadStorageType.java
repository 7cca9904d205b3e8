package unnamed;

/**
 * Four shared instances numbered 0 to 3; the private constructor keeps the set closed.
 */
public final class DownloadStorageType implements ProtoEnum {
    public static final DownloadStorageType VALUE_0;
    public static final DownloadStorageType VALUE_1;
    public static final DownloadStorageType VALUE_2;
    public static final DownloadStorageType VALUE_3;
    public final int value;

    static {
        VALUE_0 = new DownloadStorageType(0);
        VALUE_1 = new DownloadStorageType(1);
        VALUE_2 = new DownloadStorageType(2);
        VALUE_3 = new DownloadStorageType(3);
    }

    private DownloadStorageType(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 3, so decoded values compare by identity; any other
     * number throws IllegalArgumentException.
     */
    @Internal public static DownloadStorageType fromInt(int number) {
        switch(number) {
            case 0: {
                return DownloadStorageType.VALUE_0;
            }
            case 1: {
                return DownloadStorageType.VALUE_1;
            }
            case 2: {
                return DownloadStorageType.VALUE_2;
            }
            case 3: {
                return DownloadStorageType.VALUE_3;
            }
        }

        throw new IllegalArgumentException();
    }
}
