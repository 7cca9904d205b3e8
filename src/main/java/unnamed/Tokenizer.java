/*
 * Splits a byte stream into END, STRING, NUMBER, WORD and SYMBOL tokens, keeping one token of
 * lookahead. The constructor reads the first token. Each consume or expect method checks the
 * current token's type, reads the next token and returns the checked value, throwing
 * ParseException2 on a mismatch. isSymbol and peekString look at the current token without
 * advancing.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

final class Tokenizer {
    private final InputStream input;
    int tokenType;
    private char symbol;
    private ByteString tokenBytes;
    /**
     * Value of the current NUMBER token, meaningful only while tokenType is NUMBER.
     */
    int numberValue;

    /**
     * One byte read past the end of a number or word, which the next readNext replays; -1 means
     * none.
     */
    private int pushedBack = -1;
    /**
     * Shared by strings and words, so no token can be longer than 8192 bytes.
     */
    private final byte[] buffer = new byte[8192];

    public Tokenizer(InputStream input) throws IOException, ParseException2 {
        this.input = new BufferedInputStream(input);
        this.tokenType = TokenType.END;
        readNext();
    }

    /**
     * Accumulates decimal digits. For example, "42," gives 4, then 4*10+2 = 42, and pushes back
     * the comma that stopped the loop.
     */
    private int readNumber(byte firstByte) throws IOException {
        int value = firstByte - '0';
        int c;
        while ((c = input.read()) != -1 && c >= '0' && c <= '9') {
            value = (value * 10) + (c - '0');
        }
        pushedBack = c;
        return value;
    }

    private ByteString readWord(byte firstByte) throws IOException, ParseException2 {
        // Words and strings are read into the one buffer; the ByteString copies its part unless
        // the word fills the whole buffer.
        buffer[0] = firstByte;
        int position = 1;

        int c;
        while ((c = input.read()) != -1 && (
                (c >= 'a' && c <= 'z')
                        || (c >= 'A' && c <= 'Z')
                        || (c >= '0' && c <= '9'))) {

            // Checked only when a further word character arrives, so a word of exactly 8192 bytes
            // is accepted.
            if (position == buffer.length) {
                throw new ParseException2("Too long identifier");
            }

            buffer[position++] = (byte) c;
        }

        pushedBack = c;
        return new ByteString(buffer, 0, position);
    }

    /**
     * Fills in the next token, starting from the pushed-back byte if there is one, otherwise from
     * the stream.
     */
    private void readNext() throws IOException, ParseException2 {
        int c;

        if (pushedBack != -1) {
            c = pushedBack;
            pushedBack = -1;
        } else {
            c = input.read();
        }

        // Skips bytes 0 through 32, the space and control characters. Bytes above 127 are negative
        // after the cast, so they are not skipped and become SYMBOL tokens.
        while (c != -1 && ((byte) c >= 0 && (byte) c <= ' ')) {
            c = input.read();
        }

        if (c == -1) {
            tokenType = TokenType.END;
            return;
        }

        if (c == '"') {
            tokenType = TokenType.STRING;
            int position = 0;

            while ((c = input.read()) != -1 && c != '"') {
                // A backslash makes the next byte literal: backslash and quote adds a quote, and
                // backslash and n adds the letter n. No other escape decoding is done.
                if (c == '\\') {
                    c = input.read();
                    if (c == -1) {
                        break;
                    }
                }

                if (position == buffer.length) {
                    throw new ParseException2("Too long string");
                }

                buffer[position++] = (byte) c;
            }

            // Reached when the stream ends inside a string, including right after a backslash.
            if (c == -1) {
                throw new EOFException();
            }

            // The closing quote has been consumed, so nothing is pushed back.
            tokenBytes = new ByteString(buffer, 0, position);
            return;
        }

        if (c >= '0' && c <= '9') {
            tokenType = TokenType.NUMBER;
            numberValue = readNumber( (byte)c);
        } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            tokenType = TokenType.WORD;
            tokenBytes = readWord((byte) c);
        } else {
            // Any other byte, such as punctuation, is a one-character symbol.
            tokenType = TokenType.SYMBOL;
            symbol = (char) c;
        }
    }

    private static ParseException2 createError() {
        return new ParseException2("");
    }

    /**
     * At END nothing more is read, so repeated calls keep returning END.
     */
    public final void advance() throws IOException, ParseException2 {
        if (tokenType != TokenType.END) {
            readNext();
        }
    }

    /**
     * Tests the current token without consuming it.
     */
    public final boolean isSymbol(char symbol){
        return tokenType == TokenType.SYMBOL && this.symbol == symbol;
    }

    public final ByteString consumeIdentifier() throws IOException, ParseException2 {
        // The value is taken before readNext replaces the current token; the other consume methods
        // follow the same order.
        ByteString word = tokenType == TokenType.WORD ? tokenBytes : null;
        if (word != null) {
            readNext();
            return word;
        } else {
            throw createError();
        }
    }

    public final void expectSymbol(char symbol) throws IOException, ParseException2 {
        if (tokenType != TokenType.SYMBOL || this.symbol != symbol) {
            throw createError();
        }

        readNext();
    }

    /**
     * Returns null rather than throwing when the current token is not a string.
     */
    public final ByteString peekString() {
        return tokenType == TokenType.STRING ? tokenBytes : null;
    }

    public final ByteString consumeString() throws IOException, ParseException2 {
        ByteString upCast = peekString();

        if (upCast != null) {
            readNext();
            return upCast;
        } else {
            throw createError();
        }
    }

    public final int consumeNumber() throws IOException, ParseException2 {
        if (tokenType != TokenType.NUMBER) {
            throw createError();
        }

        int value = numberValue;
        readNext();
        return value;
    }

    public final boolean isEnd() {
        return tokenType == TokenType.END;
    }
}
