package unnamed;

/**
 * What the user chose when offered reader mode: switch and remember, switch once, or nothing yet.
 */
public final class SwitchReaderModeOption {
    public static final int NONE = 1;
    public static final int SWITCH_AND_REMEMBER = 2;
    public static final int SWITCH_ONCE = 3;

    private SwitchReaderModeOption() {
    }
}
