package unnamed;

/**
 * What the user chose when offered reader mode: switch and remember, switch once, or nothing yet.
 */
public enum SwitchReaderModeOption {
    NONE,
    SWITCH_AND_REMEMBER,
    SWITCH_ONCE
}
