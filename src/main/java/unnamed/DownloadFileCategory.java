package unnamed;

/**
 * Closed set of eight shared instances numbered 0 to 7; identity comparison works because the
 * constructor is private and no other instance is ever made.
 */
public final class DownloadFileCategory implements ProtoEnum {
    public static final DownloadFileCategory VALUE_0;
    public static final DownloadFileCategory VALUE_1;
    public static final DownloadFileCategory VALUE_2;
    public static final DownloadFileCategory VALUE_3;
    public static final DownloadFileCategory VALUE_4;
    public static final DownloadFileCategory VALUE_5;
    public static final DownloadFileCategory VALUE_6;
    public static final DownloadFileCategory VALUE_7;
    public final int value;

    static {
        VALUE_0 = new DownloadFileCategory(0);
        VALUE_1 = new DownloadFileCategory(1);
        VALUE_2 = new DownloadFileCategory(2);
        VALUE_3 = new DownloadFileCategory(3);
        VALUE_4 = new DownloadFileCategory(4);
        VALUE_5 = new DownloadFileCategory(5);
        VALUE_6 = new DownloadFileCategory(6);
        VALUE_7 = new DownloadFileCategory(7);
    }

    private DownloadFileCategory(int value) {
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
    @Internal public static DownloadFileCategory fromInt(int number) {
        switch(number) {
            case 0: {
                return DownloadFileCategory.VALUE_0;
            }
            case 1: {
                return DownloadFileCategory.VALUE_1;
            }
            case 2: {
                return DownloadFileCategory.VALUE_2;
            }
            case 3: {
                return DownloadFileCategory.VALUE_3;
            }
            case 4: {
                return DownloadFileCategory.VALUE_4;
            }
            case 5: {
                return DownloadFileCategory.VALUE_5;
            }
            case 6: {
                return DownloadFileCategory.VALUE_6;
            }
            case 7: {
                return DownloadFileCategory.VALUE_7;
            }
        }

        // Any number outside 0 to 7, negative ones included, is rejected instead of returning null
        // or a fresh instance.
        throw new IllegalArgumentException();
    }
}
