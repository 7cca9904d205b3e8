package unnamed;

/**
 * What the user chose in the reader mode dialog: always view pages in reader mode, be asked, or nothing yet.
 */
public final class ReaderModeOption {
    public static final int NONE = 1;
    public static final int ALWAYS_VIEW = 2;
    public static final int ASK_ME = 3;

    private ReaderModeOption() {
    }
}
