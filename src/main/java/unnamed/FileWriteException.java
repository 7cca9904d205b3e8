/*
 * Checked exception from openOutputStream2 implementations; copyTo treats it as a failed copy.
 */
package unnamed;

public final class FileWriteException extends Exception {
}
