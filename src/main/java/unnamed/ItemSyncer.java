package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an ArticleStore's stored items off the main thread and writes its items back. Until the
 * load is done the store works on its pending items; when it is done the stored items, followed
 * by the pending ones, become the store's items and the tasks held back for the load run.
 */
final class ItemSyncer {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private final ArticleStore owner;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean committed;

    ItemSyncer(ArticleStore owner, byte unused) {
        this.owner = owner;
    }

    void load() {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                final List<ContentItem> stored = ArticleStore.loadItems(owner.context, owner.stream, owner.streamIds);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!committed) {
                            List<ContentItem> items = new ArrayList<>(stored);
                            items.addAll(owner.pendingItems);
                            finish(items);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends the load at once: the pending items become the store's items and are written back.
     */
    void commit() {
        if (!committed) {
            List<ContentItem> items = new ArrayList<>(owner.pendingItems);
            finish(items);
            save(new ArrayList<>(items));
        }
    }

    /**
     * Replaces the stored items of the store's stream with the given ones.
     */
    void save(final List<ContentItem> items) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                ArticleStore.saveItems(owner.context, owner.stream, owner.streamIds, items);
            }
        });
    }

    private void finish(List<ContentItem> items) {
        committed = true;
        owner.pendingItems.clear();
        owner.loadedItems = items;
        owner.mainHandler.runPending();
    }
}
