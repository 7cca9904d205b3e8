package unnamed;

/**
 * The layouts of the browser's screen. They are saved shifted down by one, so values()[i] gives the
 * layout saved as i. LEGACY is an old choice that is moved to PHONE; TABLET has its toolbar at the
 * top.
 */
public final class AppLayout {
    public static final int LEGACY = 1;
    public static final int PHONE = 2;
    public static final int TABLET = 3;

    private static final int[] ALL = {LEGACY, PHONE, TABLET};

    private AppLayout() {
    }

    public static int[] values() {
        return ALL.clone();
    }
}
