package unnamed;

/**
 * Listener for position code changes of one item.
 */
public interface PositionListener2 {
    /**
     * Position change callback.
     *
     * @param item item for which the position changed.
     * @param position the new position, code as defined in ItemPosition.
     */
    void onPositionChanged(AdapterItem item, int position);
}
