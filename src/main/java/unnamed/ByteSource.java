/*
 * Supplies a byte array on demand; the shown implementations may return null.
 */
package unnamed;

interface ByteSource {
	public abstract byte[] getBytes();
}
