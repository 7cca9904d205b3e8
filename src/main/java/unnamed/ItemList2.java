package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cards of the home page, one card item for each synced card of the sync service, in the
 * synced order. After each commit of the sync service the items follow its cards, and the change
 * listeners hear of each item added, removed or changed.
 */
public final class ItemList2 {
    private final SyncService syncService;
    private final List<CardItem> items = new ArrayList<>();
    public final ListenerSet<ItemChangeListener> observers = new ListenerSet<>();

    public ItemList2(SyncService syncService) {
        this.syncService = syncService;
        syncService.listeners.add(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
        update();
    }

    private void update() {
        List<SyncService.Entry> entries = syncService.getItems();
        List<CardItem> removed = new ArrayList<>(items);
        List<CardItem> added = new ArrayList<>();
        List<CardItem> changed = new ArrayList<>();
        List<CardItem> ordered = new ArrayList<>(entries.size());
        for (SyncService.Entry entry : entries) {
            CardItem item = getCard(entry.id);
            if (item == null) {
                item = new CardItem(entry.type, true, false, entry.id);
                item.value = entry.value;
                item.data = entry.payload;
                added.add(item);
            } else {
                removed.remove(item);
                if (item.type != entry.type || item.value != entry.value || item.data != entry.payload) {
                    item.value = entry.value;
                    item.update(entry.type, item.statusCode, entry.payload);
                    changed.add(item);
                }
            }
            ordered.add(item);
        }
        items.clear();
        items.addAll(ordered);
        for (ItemChangeListener listener : observers) {
            for (CardItem item : removed) {
                listener.onItemRemoved(item);
            }
            for (CardItem item : added) {
                listener.onItemAdded(item);
            }
            for (CardItem item : changed) {
                listener.onItemChanged(item);
            }
        }
    }

    public int size() {
        return items.size();
    }

    public CardItem get(int index) {
        return items.get(index);
    }

    public List<CardItem> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<CardItem> getSources() {
        return getItems();
    }

    /** The item of the card with this id, or null. */
    public CardItem getCard(int id) {
        for (CardItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** The cards that the items describe, only the visible ones when asked; a new list. */
    public List<Card> getCards(boolean visibleOnly) {
        List<Card> cards = new ArrayList<>();
        for (CardItem item : items) {
            if (visibleOnly && !item.visible) {
                continue;
            }
            Card card = syncService.builder.createCard(item);
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    public void addChangeListener(ItemChangeListener listener) {
        observers.add(listener);
    }

    public void addListener(ItemChangeListener listener) {
        observers.add(listener);
    }

    public void addObserver(ItemChangeListener listener) {
        observers.add(listener);
    }

    public ListenerSet<ItemChangeListener> getChangeNotifier() {
        return observers;
    }

    public ItemList2 getCardManager() {
        return this;
    }

    public ItemList2 getSourceManager() {
        return this;
    }
}
