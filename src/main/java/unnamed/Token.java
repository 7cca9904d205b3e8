package unnamed;

/**
 * A word extracted from the document along with its character offset.
 */
final class Token {
    /** String of the keyword that was extracted from document */
    final String text;
    /** Offset of the token in the tokenized document */
    final int offset;

    /**
     * Constructor for this class
     *
     * @param text   The text of the token
     * @param offset The character offset within the document
     */
    public Token(String text, int offset) {
        this.text = text;
        this.offset = offset;
    }
}
