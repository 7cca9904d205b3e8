package unnamed;

/**
 * Listener for changes of one item's visible percentage.
 */
public interface PercentListener {
    /**
     * Visibility percent change callback.
     *
     * @param item item for which the visibility percent changed.
     * @param percent the new visibility percent (visible area relative to total area).
     */
    void onPercentChanged(AdapterItem item, int percent);
}
