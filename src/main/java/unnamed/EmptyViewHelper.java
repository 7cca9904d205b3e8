/*
 * Shows or hides an empty view for a RecyclerView. Once the observer is registered with an
 * adapter, every change, insert or remove posts a task through UiThreads that sets the empty view
 * to VISIBLE or GONE according to the VisibilityCondition.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EmptyViewHelper {
    public boolean enabled;
    final View emptyView;
    public final RecyclerView recyclerView;
    public RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        private void updateVisibility() {
            // The visibility change runs later via UiThreads rather than inside the adapter
            // callback.
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    emptyView.setVisibility(EmptyViewHelper.this.emptyCondition.shouldShow() ? View.VISIBLE : View.GONE);
                }
            });
        }

        // Moves and item-range changes are not overridden, so they leave visibility as it is.
        @Override
        public final void onChanged() {
            updateVisibility();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            updateVisibility();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            updateVisibility();
        }
    };
    final VisibilityCondition emptyCondition;

    public EmptyViewHelper(RecyclerView recyclerView, View emptyView, VisibilityCondition emptyCondition) {
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.emptyCondition = emptyCondition;
    }
}
