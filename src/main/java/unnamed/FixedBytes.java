/*
 * Raw bytes that writeTo copies to the stream with no length prefix.
 */
package unnamed;

public final class FixedBytes {
    protected byte[] data;
}
