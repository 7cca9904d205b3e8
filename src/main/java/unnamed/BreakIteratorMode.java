package unnamed;

/**
 * The kinds of text segments that native code asks the break iterator for, by position.
 */
public enum BreakIteratorMode {
    BREAK_WORD,
    BREAK_LINE,
    BREAK_NEWLINE,
    BREAK_CHARACTER
}
