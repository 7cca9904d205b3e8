package unnamed;

/**
 * Makes the holder of one view type of an item list; the holders' FACTORY constants are written
 * as lambdas of it.
 */
public interface ViewHolderFactory<K extends ItemViewHolder2<? extends Item2>> extends HolderFactory<K> {
}
