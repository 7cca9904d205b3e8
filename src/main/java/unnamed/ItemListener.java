/*
 * Change callbacks a CardItem sends to each listener for focus, visibility and data updates.
 */
package unnamed;

public interface ItemListener {
    void onFocusChanged(CardItem item);

    void onVisibilityChanged(CardItem item);

    void onUpdated(CardItem item);
}
