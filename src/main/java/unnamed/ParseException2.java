/*
 * Checked exception raised by Tokenizer for over-long tokens and unexpected token types.
 */
package unnamed;

public final class ParseException2 extends Exception {
    ParseException2(String message) {
        super(message);
    }
}
