/*
 * Contract for creating ad items, filling them through a predicate, and deciding replacement and
 * availability.
 */
package unnamed;

public interface ItemSelector
{
	void applyFilter(ItemPredicate predicate);

	boolean canReplace(AdAdapterItem old, AdAdapterItem replacement);

	TitledAd createAdItem();

	boolean isAvailable();
}
