/*
 * Predicate handed to one loader of a ChainedAdLoader. An ad the wrapped predicate accepts returns
 * true. A null or rejected ad advances the chain index and tries the next loader, and the result
 * of that attempt is returned.
 */
package unnamed;

final class ChainCallback implements ItemPredicate {
    private final ItemPredicate callback;
    private final ChainedAdLoader chain;

    ChainCallback(ChainedAdLoader chainedAdLoader, ItemPredicate itemPredicate) {
        chain = chainedAdLoader;
        callback = itemPredicate;
    }

    public final boolean accept(LoadedAdItem ad) {
        boolean accede = true;
        ChainedAdLoader chainedAdLoader = chain;
        ItemPredicate itemPredicate = callback;
        // Not accepted: move on to the next loader in the chain
        if (!(ad != null && itemPredicate.accept(ad))) {
            chainedAdLoader.index++;
            accede = chainedAdLoader.loadFrom(itemPredicate);
        }
        return accede;
    }
}
