package unnamed;

/**
 * Told when a feed's ad positions are made again from a changed ad config.
 */
public interface SelectorListener {
    void onSelectorChanged(AdSelectionPolicy<AdSlotHolder> selector);
}
