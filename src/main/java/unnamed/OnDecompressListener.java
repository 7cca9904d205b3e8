/*
 * Callback for LzmaExtractTask's result: true when extraction succeeded.
 */
package unnamed;

public interface OnDecompressListener {
    void onDecompressed(boolean status);
}
