package unnamed;

/**
 * A range of characters matched in a text.
 */
public final class TextRange {
    /** The starting character of the range, inclusive */
    int start;
    /** The ending character of the range, exclusive */
    int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
