/*
 * Four compression modes, each carrying a single-character code.
 */
package unnamed;

public enum CompressionMode2 {
    AUTO('a'),
    OBML('e'),
    TURBO('h'),
    NO_COMPRESSION('o');
    
    public final char code;

    private CompressionMode2(char c) {
        this.code = c;
    }
}
