/*
 * Holds one card's type, status code, data, visibility and focus, and tells every registered
 * ItemListener after changes. update always notifies, while setVisible and setFocused notify only
 * when the value really changes. Each notification walks a snapshot array of the listener list, so
 * a listener may add or remove listeners during its callback without breaking the loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CardItem {
    public byte[] data;
    /**
     * Kept in registration order; the same listener can be added twice, and removeListener drops
     * only its first entry.
     */
    private List<ItemListener> listeners;
    public CardType type;
    public boolean focused;
    /** The card's id, as the server and the card store know it. */
    public final int id;
    /**
     * Last status code given to update; zero before any update.
     */
    public int statusCode;
    /** The synced value of the card. */
    public int value;
    boolean visible;

    public CardItem(CardType source, boolean visible, boolean focused,
                    int id) {
        super();
        // Starts as an empty array, so data is not null before the first update.
        this.data = new byte[0];
        this.listeners = new ArrayList<ItemListener>();
        this.type = source;
        this.visible = visible;
        this.focused = focused;
        this.id = id;
    }

    private ItemListener[] toListenerArray() {
        return this.listeners.toArray(new ItemListener[this.listeners.size()]);
    }

    public final void addListener(ItemListener listener) {
        this.listeners.add(listener);
    }

    public final void update(CardType source, int statusCode, byte[] data) {
        this.type = source;
        this.statusCode = statusCode;
        this.data = data;

        ItemListener[] snapshot = this.toListenerArray();

        int i = 0;
        int length = snapshot.length;
        while(i < length) {
            snapshot[i].onUpdated(this);
            ++i;
        }
    }

    public final void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;

            ItemListener[] snapshot = this.toListenerArray();

            int i = 0;
            int length = snapshot.length;
            while(i < length) {
                snapshot[i].onVisibilityChanged(this);
                ++i;
            }
        }
    }

    public final void removeListener(ItemListener listener) {
        this.listeners.remove(listener);
    }

    public final void setFocused(boolean focused) {
        if(this.focused != focused) {
            this.focused = focused;
            ItemListener[] snapshot = this.toListenerArray();

            int i = 0;
            int length = snapshot.length;
            while(i < length) {
                snapshot[i].onFocusChanged(this);
                ++i;
            }
        }
    }
}
