package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds the cell in code, with no layout inflation, for CounterHolder.
 */
final class CounterHolderFactory implements ViewHolderFactory {

    static final ViewHolderFactory INSTANCE = new CounterHolderFactory();

    private CounterHolderFactory() {
    }

    @Override
    public final ItemViewHolder2 create(LayoutInflater inflater, ViewGroup parent) {
        // The inflater is not used.
        return CounterHolder.create(parent);
    }
}
