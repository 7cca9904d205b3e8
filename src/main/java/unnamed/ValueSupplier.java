/*
 * Supplies a single untyped value when asked.
 */
package unnamed;

public interface ValueSupplier {
    Object getValue();
}
