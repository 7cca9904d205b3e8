/*
 * Hands out an ad selection policy on demand.
 */
package unnamed;

public interface ContentSupplier {
    AdSelectionPolicy<ItemSelector> get();
}
