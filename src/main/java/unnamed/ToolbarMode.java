package unnamed;

/**
 * The toolbar layouts that the settings offer (values start at 1; 0 is no mode yet).
 */
public final class ToolbarMode {
    public static final int OPTION_A = 1;
    public static final int OPTION_B = 2;
    public static final int OPTION_C = 3;

    private static final int[] VALUES = {OPTION_A, OPTION_B, OPTION_C};

    private ToolbarMode() {
    }

    public static int[] getValues() {
        return VALUES.clone();
    }
}
