package unnamed;

/**
 * Kinds of token that the rule file {@link Tokenizer} reads.
 */
final class TokenType {
    static final int END = 0;
    static final int STRING = 1;
    static final int NUMBER = 2;
    static final int WORD = 3;
    static final int SYMBOL = 4;
    /** A number where a value may be left out: read as a number, else as null. */
    static final int NULL = NUMBER;

    private TokenType() {
    }
}
