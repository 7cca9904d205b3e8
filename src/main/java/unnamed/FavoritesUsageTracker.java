/*
 * Counts how often favorites are activated and keeps a ranked list of up to seven ids with the
 * highest counts. Counts live in usageById, keyed by a node's subtitle. UsageSaveTask loads stored
 * counts in the background and merges them in; after that, loaded becomes true and saves take
 * effect. UsageEventSubscriber raises counts on activation events, while the tab callbacks add new
 * ids to the ranking or drop moved ones. rebuildMostUsed recomputes the ranking from scratch
 * whenever an entry leaves it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class tracks and provides information about the most popular favorites.
 */
public class FavoritesUsageTracker implements TabModelListener {
    private static final String LOG_TAG = FavoritesUsageTracker.class.getSimpleName();
    /**
     * Ids in descending order of activation count, at most seven of them; an id with a count equal
     * to existing entries goes after them.
     */
    final List<String> mostUsedIds = new LinkedList<>();
    final Map<String, UsageRecord> usageById = new HashMap<>();
    /**
     * Ids dropped before loading finished. deliverResult skips stored records with these ids and
     * then resets this field to null.
     */
    Set<String> removedIds;
    /**
     * Callbacks run once when loading completes, then cleared.
     */
    List<ValueConsumer<Void>> loadCallbacks = new ArrayList();
    boolean loaded;
    private final ListenerSet<Object> listeners = new ListenerSet<>();
    private final UsageSaveTask saveTask = new UsageSaveTask(this, (byte) 0);

    FavoritesUsageTracker()
    {
        saveTask.startLoading();
        EventBus.register(new UsageEventSubscriber(this, (byte) 0));
    }

    final void saveUsage() {
        // Saving before the stored records are merged would replace them with only the counts
        // gathered since startup, because saveInBackground overwrites the whole preference.
        if (loaded) {
            saveTask.enqueueSave(new ArrayList<>(usageById.values()));
        }
    }

    /**
     * Walks the ranking to the first entry with a strictly lower count and inserts the id there.
     * For example, with counts [5,3,3] a new count of 3 goes to index 3. If that index is 7 or
     * more, it returns false and changes nothing. Duplicates are not checked, so callers must
     * remove the id first.
     */
    final boolean addToMostUsed(String id, int activatedCount) {
        int i;
        for (i = 0; i < mostUsedIds.size(); ++i) {
            UsageRecord u = usageById.get(mostUsedIds.get(i));
            if (activatedCount > (u != null ? u.activatedCount.get() : 0)) {
                break;
            }
        }

        if (i < 7) {
            mostUsedIds.add(i, id);
            while (mostUsedIds.size() > 7) {
                mostUsedIds.remove(mostUsedIds.size() - 1);
            }
            return true;
        } else {
            return false;
        }
    }

    final void rebuildMostUsed() {
        mostUsedIds.clear();
        for (UsageRecord u : usageById.values()) {
            addToMostUsed(u.id, u.activatedCount.get());
        }

        // Remaining slots are filled with tab ids that have no record, each at count 0, which
        // always lands at the end. The loop stops at the first rejected insert, which only happens
        // once the list holds seven ids.
        if (mostUsedIds.size() < 7 && TaskScheduler.isEnabled(1024)) {
            for (FavoriteNode node : TabModel.getInstance().getTabs(Integer.MAX_VALUE)) {
                if (usageById.get(node.getSubtitle()) == null) {
                    if (!addToMostUsed(node.getSubtitle(), 0)) {
                        break;
                    }
                }
            }
        }

        notifyListeners();
    }

    final void notifyListeners() {
        for (Object listener : listeners) {
        }
    }

    @Override
    public final void onTabClosed(FavoriteNode node) {
    }

    @Override
    public final void onTabUpdated(FavoriteNode node) {
    }

    @Override
    public final void onTabAdded(FavoriteNode node) {
        // Pinned items and folders are never ranked.
        if (!node.isPinned() && !node.isFolder()) {
            UsageRecord u;
            String id = node.getSubtitle();
            u = usageById.get(id);
            if (!mostUsedIds.contains(id) && addToMostUsed(id, u != null ? u.activatedCount.get() : 0)) {
                notifyListeners();
            }
        }
    }

    @Override
    public final void onTabMoved(FavoriteNode node) {
        if (!node.isPinned() && !node.isFolder()) {
            String id = node.getSubtitle();
            // A moved item loses its usage record, and the shrunken map is saved.
            if (usageById.get(id) != null) {
                usageById.remove(id);
                saveUsage();
            }

            // Before loading finishes, the id is remembered so that the stored record for it is
            // skipped during the merge.
            if (!loaded) {
                if (removedIds == null) {
                    removedIds = new HashSet<>();
                }
                removedIds.add(id);
            }
            // Dropping an entry can leave a slot free, so the whole ranking is rebuilt.
            if (mostUsedIds.contains(id)) {
                rebuildMostUsed();
            }
        }
    }
}
