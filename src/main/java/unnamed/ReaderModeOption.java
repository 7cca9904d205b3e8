package unnamed;

/**
 * What the user chose in the reader mode dialog: always view pages in reader mode, be asked, or nothing yet.
 */
public enum ReaderModeOption {
    NONE,
    ALWAYS_VIEW,
    ASK_ME
}
