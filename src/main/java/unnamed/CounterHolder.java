/*
 * View holder whose whole view is a MinHeightView. Binding sets the view's minimum height from the
 * item's data.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class CounterHolder extends FeedViewHolder {

    public static final ViewHolderFactory<CounterHolder> FACTORY = CounterHolderFactory.INSTANCE;

    private final MinHeightView view;

    private CounterHolder(View view) {
        super(view, 0, 0);
        this.view = (MinHeightView) itemView;
    }

    static final CounterHolder create(ViewGroup parent) {
        return new CounterHolder(new MinHeightView(parent.getContext()));
    }

    @Override
    public final void bindItem(StableIdItem entry, boolean diff) {
        super.bindItem(entry, diff);
        // The data must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        view.setMinHeight((Integer) getItem().data);
    }
}
