/*
 * Receives an offered ad item, which may be null, and returns whether it was taken.
 */
package unnamed;

public interface ItemPredicate
{
	boolean accept(LoadedAdItem item);
}
