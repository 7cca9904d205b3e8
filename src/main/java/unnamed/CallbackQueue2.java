/*
 * Keeps a stack of undo groups for a RemovalUndoController and turns its two callbacks into either
 * a final removal or a one-step undo. onShow gathers the removed values of all groups in stack
 * order, empties the stack, drops the controller's snackbar and passes the values to its callback.
 * onDismiss pops only the newest group, applies its diff back through the adapter and refreshes
 * the message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CallbackQueue2 implements ToastCallback {
	final RemovalUndoController owner;
	public final UndoStack queue;
	
	CallbackQueue2(RemovalUndoController owner) {
		this.owner = owner;
		this.queue = new UndoStack<>();
	}

	/** The byte only selects the constructor the controller calls. */
	CallbackQueue2(RemovalUndoController owner, byte unused) {
		this(owner);
	}

	/** Ends the undo: every group's removal becomes final, as when the snackbar times out. */
	public final void clear() {
		onShow();
	}
	
	@Override public final void onShow() {
		List<UndoEntry> items = Collections.unmodifiableList(queue.entries);
		List<Object> values = new ArrayList<>(items.size());
		for (UndoEntry entry : items) {
			for (IndexedItem indexedItem : (List<IndexedItem>) Collections.unmodifiableList(entry.diff.removed)) {
				values.add(indexedItem.value);
			}
		}
		// The values are copied out first, because items is only a read-only view of the same list
		// that clear empties.
		queue.clear();
		owner.snackbar = null;
		owner.callback.onItemsRemoved(values);
	}
	
	@Override
	public final boolean onDismiss() {
		UndoStack stack = this.queue;
		int size = stack.entries.size();
		UndoEntry popped;
		if (size > 0) {
			popped = (UndoEntry) stack.entries.remove(size - 1);
			// count holds the total size of all diffs, so it drops by the popped group's size;
			// e.g. groups of 2 and 3 give 5, and popping the newest leaves 2.
			stack.count -= popped.diff.size();
		} else {
			popped = null;
		}
		final UndoEntry entry = popped;
		if (entry != null) {
			Runnable action = new Runnable() {
				@Override
				public final void run() {
					owner.adapter.applyDiff(entry.diff);
				}
			};
			owner.runSilently(action);
			owner.updateMessage();
		}
		// True tells the caller nothing is left to undo, and only then is the snackbar reference
		// dropped.
		boolean empty = queue.isEmpty();
		if (empty) {
			owner.snackbar = null;
		}
		return empty;
	}
}
