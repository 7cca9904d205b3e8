/*
 * Matches a whole text against a byte pattern in which '*' spans any run of bytes, '^' matches one
 * byte whose bit is clear in CLASS_MASKS or the end of the text, and any other byte must match
 * literally. Both byte strings are walked left to right, and at each star the matcher recurses to
 * try every possible resume point.
 */
package unnamed;

public final class GlobMatcher {
    // Bit set for bytes that are not separators: letters, digits, '-', '.' and '_'.
    private static final int[] CLASS_MASKS = new int[]{0, 67067936, -2013265922, 134217726, 0, 0, 0, 0};

    /**
     * Both end indexes are exclusive; the result is true only when the pattern range is used up
     * exactly as the text range is.
     */
    private static boolean matchesAt(ByteString text, int textPos, int textEnd, ByteString pattern, int patternPos, int patternEnd) {
        while (patternPos < patternEnd) {
            switch (pattern.bytes[patternPos]) {
                case '*':
                    // Runs of stars collapse into one, so a trailing run matches whatever text is
                    // left.
                    while (patternPos < patternEnd && pattern.bytes[patternPos] == '*') {
                        ++patternPos;
                    }

                    if (patternPos == patternEnd) {
                        return true;
                    }

                    // Resume points go up to and including textEnd, so the rest of the pattern may
                    // also match empty text. Recursion happens only where the next pattern byte
                    // could succeed: a '^' (94) is always tried, a literal only where the text
                    // byte equals it. Example: '*b' on 'ab' skips position 0 and succeeds at
                    // position 1.
                    while (textPos <= textEnd) {
                        if ((pattern.bytes[patternPos] == 94 || textPos < textEnd && text.bytes[textPos] == pattern.bytes[patternPos]) &&
                                matchesAt(text, textPos, textEnd, pattern, patternPos, patternEnd)) {
                            return true;
                        }

                        ++textPos;
                    }

                    return false;

                case 94:
                    // '^' matches a separator byte or the end of the text
                    if (textPos >= textEnd) {
                        // At the end of the text, the match succeeds only if nothing but '^' and
                        // '*' (42) remains, since each of those can match empty text; 'ab^'
                        // matches 'ab'.
                        while (patternPos < patternEnd && (pattern.bytes[patternPos] == 94 || pattern.bytes[patternPos] == 42)) {
                            ++patternPos;
                        }

                        return patternPos == patternEnd;
                    }

                    ++textPos;
                    // Masking gives 0..255 so negative bytes can index the table; value >> 5 picks
                    // one of the eight words and value & 0x1f picks the bit inside it.
                    int value = text.bytes[textPos - 1] & 0xff;
                    boolean wordChar = ((CLASS_MASKS[value >> 5] & 1 << (value & 0x1f)) != 0);

                    if (wordChar) {
                        return false;
                    }

                    break;

                default:
                    // Literal bytes are compared as raw signed bytes, and running out of text
                    // fails the match.
                    if (textPos < textEnd && pattern.bytes[patternPos] == text.bytes[textPos]) {
                        ++textPos;
                        break;
                    }

                    return false;
            }

            ++patternPos;
        }

        // Leftover text fails the match: 'ab' does not match 'abc'.
        return textPos == textEnd;
    }

    private final ByteString pattern;

    GlobMatcher(String pattern) {
        this.pattern = new ByteString(pattern);
    }

    /**
     * Whether the whole text matches this pattern.
     */
    public final boolean matches(String text) {
        return matches(pattern, new ByteString(text));
    }

    @Override
    public final String toString() {
        // Converts the pattern bytes with the platform default charset.
        return new String(pattern.bytes);
    }

    /**
     * Matches the full text from the start of both ranges; note that the argument order is the
     * reverse of matchesAt's.
     */
    public static boolean matches(ByteString pattern, ByteString text) {
        boolean matched = matchesAt(text, 0, text.bytes.length, pattern, 0, pattern.bytes.length);
        return matched;
    }
}
