package unnamed;

/**
 * Told when a card item is added to, removed from or changed in a card list.
 */
public interface ItemChangeListener {
    void onItemAdded(CardItem item);

    void onItemRemoved(CardItem item);

    void onItemChanged(CardItem item);
}
