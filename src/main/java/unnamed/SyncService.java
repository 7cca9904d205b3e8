package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The synced home page cards: each card's id, kind, value and payload, kept in the synced order.
 * addItem and setOrder/applyOrder collect changes; commit() makes them the current cards and tells
 * the listeners. The card list of the home page (itemList) is made on first use and kept here, so
 * every user shares it; its cards are built by the card builder.
 */
public final class SyncService {
    /** One synced card. */
    public static final class Entry {
        public final short id;
        public final CardType type;
        public final int value;
        public final byte[] payload;

        Entry(short id, CardType type, int value, byte[] payload) {
            this.id = id;
            this.type = type;
            this.value = value;
            this.payload = payload;
        }
    }

    public final CardBuilder builder;
    public ItemList2 itemList;
    public final ListenerSet<Runnable> listeners = new ListenerSet<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Entry> pending = new ArrayList<>();
    private int[] order = new int[0];
    private boolean reorder;

    public SyncService(CardBuilder builder) {
        this.builder = builder;
    }

    /** Adds a card, or replaces the card with the same id, at the next commit. */
    public synchronized void addItem(short id, CardType type, int value, byte[] payload) {
        pending.add(new Entry(id, type, value, payload));
    }

    /** The card ids in the synced order. */
    public synchronized void setOrder(int[] order) {
        this.order = order.clone();
    }

    /** Sorts the cards by the given order at the next commit; ids not in it go last. */
    public synchronized void applyOrder(int[] order) {
        setOrder(order);
        reorder = true;
    }

    public void commit() {
        synchronized (this) {
            for (Entry entry : pending) {
                int index = indexOf(entry.id);
                if (index >= 0) {
                    entries.set(index, entry);
                } else {
                    entries.add(entry);
                }
            }
            pending.clear();
            if (reorder) {
                reorder = false;
                List<Entry> sorted = new ArrayList<>(entries.size());
                for (int id : order) {
                    int index = indexOf((short) id);
                    if (index >= 0) {
                        sorted.add(entries.remove(index));
                    }
                }
                sorted.addAll(entries);
                entries.clear();
                entries.addAll(sorted);
            }
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The current cards, in order. */
    public synchronized List<Entry> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public synchronized int[] getOrder() {
        return order.clone();
    }

    private int indexOf(short id) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }
}
