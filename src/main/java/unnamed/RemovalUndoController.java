/*
 * Removes items through a DiffableAdapter, keeps what is needed to put them back, and shows a
 * snackbar whose text counts the removed items. Each removeItems call appends one UndoEntry to the
 * UndoStack in undoState and then either creates the snackbar or posts an event for the existing
 * one. removeItem drops a single item from the saved entries. Adapter changes the controller did
 * not make itself clear the undo state through AdapterChangeObserver2, at once, or via a handler
 * message when autoNotify is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.ListIterator;

public final class RemovalUndoController<T> {
    final Context context;
    final RemovalCallback<T> callback;
    final boolean autoNotify;
    final DiffableAdapter<T> adapter;
    /**
     * undoState.queue is the UndoStack; undoState is also the undo action given to the snackbar.
     */
    public final CallbackQueue2 undoState;
    /**
     * Created by the first removeItems call that finds something, then reused.
     */
    ToastBuilder snackbar;
    int messageResId = R.string.items_removed_message;
    final Handler handler = new WeakRefHandler(this);
    /**
     * True only while runSilently runs its task; AdapterChangeObserver2 ignores changes during
     * that time.
     */
    boolean notifying;

    private RemovalUndoController(Activity activity, RemovalCallback<T> callback,
            DiffableAdapter<T> adapter, boolean autoNotify) {
        this.context = activity;
        this.callback = callback;
        this.adapter = adapter;
        // Registered at construction, so the observer sees every later change of this adapter.
        this.adapter.registerDataSetObserver(new AdapterChangeObserver2(this));
        this.undoState = new CallbackQueue2(this, (byte) 0);
        this.autoNotify = autoNotify;
    }

    public static <T> RemovalUndoController<T> create(Activity activity, RemovalCallback<T> callback,
            DiffableAdapter<T> adapter, boolean autoNotify) {
        return new RemovalUndoController<>(activity, callback, adapter, autoNotify);
    }

    final void updateMessage() {
        if (this.snackbar != null) {
            // count totals the removed items across entries: calls removing 3 and then 2 give 5.
            // At 0 the text is left alone.
            int count = this.undoState.queue.count;
            if (count > 0) {
                ToastBuilder toast = this.snackbar;
                toast.text = this.context.getString(this.messageResId, count);
                EventBus.post(new ToastView(toast));
            }
        }
    }

    public final void setMessageResId(int resId) {
        if (this.messageResId != resId) {
            this.messageResId = resId;
            this.updateMessage();
        }
    }

    final void runSilently(Runnable task) {
        this.notifying = true;
        task.run();
        this.notifying = false;
    }

    public final void removeItems(final List<T> items) {
        // An empty list returns before any diff or snackbar work.
        if (!items.isEmpty()) {
            this.runSilently(new Runnable() {
                @Override
                public final void run() {
                    ListDiff<T> diff = RemovalUndoController.this.adapter.computeDiff(items);

                    // The diff is empty when none of the items was found, so nothing is recorded
                    // and no snackbar appears.
                    if (!diff.isEmpty()) {
                        UndoStack stack = RemovalUndoController.this.undoState.queue;
                        UndoEntry<T> entry = new UndoEntry<>(diff);
                        // count rises by the items actually found, which can be fewer than
                        // items.size().
                        stack.count += entry.diff.size();
                        stack.entries.add(entry);
                        // Refreshes the text of an existing snackbar; before the first one exists
                        // this does nothing.
                        RemovalUndoController.this.updateMessage();
                        // The first removal builds the snackbar with the current count and
                        // undoState as the undo action; later removals post a ToastCustom event
                        // for the existing builder.
                        if (RemovalUndoController.this.snackbar == null) {
                            int count = RemovalUndoController.this.undoState.queue.count;
                            String text = RemovalUndoController.this.context.getString(RemovalUndoController.this.messageResId, count);
                            RemovalUndoController.this.snackbar = ToastBuilder
                                    .make(RemovalUndoController.this.context, text)
                                    .setMessage(R.string.undo_button, R.drawable.snackbar_undo_icon, RemovalUndoController.this.undoState);
                            RemovalUndoController.this.snackbar.show(true);
                        } else {
                            ToastBuilder toast = RemovalUndoController.this.snackbar;
                            EventBus.post(new ToastCustom(toast));
                        }
                    }

                }
            });
        }
    }

    /**
     * Finds the first record whose value equals item in the oldest entry holding it, drops that
     * record, and rewrites the indices of the other records through ListDiff.adjustIndices.
     * Returns false when no entry holds item.
     */
    public final boolean removeItem(T item) {
        UndoStack stack = this.undoState.queue;
        boolean result = false;
        ListIterator iter = stack.entries.listIterator();

        for (;;) {
            if (iter.hasNext()) {
                UndoEntry<T> entry = (UndoEntry) iter.next();
                IndexedItem toRemove = null;
                ListDiff diff = entry.diff;
                ListIterator diffIter = diff.removed.listIterator();

                while (diffIter.hasNext()) {
                    IndexedItem ritem = (IndexedItem) diffIter.next();

                    if (ritem.value.equals(item)) {
                        diffIter.remove();
                        // diffIter sits just after the dropped record, so adjustIndices walks the
                        // earlier records of the same entry.
                        ListDiff.adjustIndices(diffIter, ritem);
                        toRemove = ritem;
                        break;
                    }
                }

                if (toRemove == null) {
                    continue;
                }

                // previous right after next returns this same entry, so the loop below visits only
                // the older entries.
                iter.previous();

                while (iter.hasPrevious()) {
                    UndoEntry prev = (UndoEntry) iter.previous();

                    // Each older entry is walked from its end, carrying toRemove's index back
                    // through that entry's removals.
                    ListDiff.adjustIndices(prev.diff.removed.listIterator(prev.diff.removed.size()), toRemove);
                }

                // Drops by one, matching the per-item rise in removeItems.
                stack.count--;
                result = true;
                break;
            }
            break;
        }

        if (result) {
            // With no entries left, the undo state is cleared through hideMessage; otherwise the
            // count text is refreshed.
            if (stack.isEmpty()) {
                this.hideMessage();
            } else {
                this.updateMessage();
            }
        }

        return result;
    }

    /**
     * Does nothing before a snackbar exists. Otherwise it clears every undo entry and posts a
     * ToastText event for the builder; snackbar is kept, so later removals reuse it.
     */
    public final void hideMessage() {
        ToastBuilder toast = this.snackbar;
        if (toast != null) {
            this.undoState.clear();
            EventBus.post(new ToastText(toast));
        }
    }
}
