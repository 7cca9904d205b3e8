package unnamed;

/**
 * Receives changes to the items of a player.
 */
public interface PlaybackItemListener {
    /**
     * Called when an item of a player changes.
     *
     * @param id       ID of the item
     * @param active   whether the item is active
     * @param download the download concerned
     */
    void onItemChanged(long id, boolean active, Download download);
}
