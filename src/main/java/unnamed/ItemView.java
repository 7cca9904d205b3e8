package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An item that builds its view and applies id, visibility, enabled state
 * and click listener to it.
 */
public abstract class ItemView {

    /**
     * Whether the inflated view is enabled.
     */
    public boolean enabled = true;

    /**
     * When set makes the view gone.
     */
    private boolean hidden;

    /**
     * Item id to be used as view id in the root view, or -1 for none.
     */
    private final int id;

    /**
     * Listener that denotes that the item is clickable and will be called back
     * when pressed.
     */
    private final View.OnClickListener listener;

    ItemView(View.OnClickListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    /**
     * Builds the view and applies the item's state to it.
     */
    final View inflate(ViewGroup root, LayoutInflater inflater) {
        View view = buildView(root, inflater);

        // -1 keeps whatever id the built view already has.
        if (id != -1) {
            view.setId(id);
        }

        if (hidden) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        view.setEnabled(enabled);

        if (listener != null) {
            view.setOnClickListener(listener);
        } else {
            // Items without a listener get their background removed, so they show no press
            // feedback.
            view.setBackgroundResource(0);
        }

        return view;
    }

    protected abstract View buildView(ViewGroup root, LayoutInflater inflater);
}
