/*
 * Singleton factory that builds CounterHolder views in code through CounterHolder.create and
 * ignores the inflater.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class CounterHolderFactory implements ViewHolderFactory<CounterHolder> {

    static final ViewHolderFactory<CounterHolder> INSTANCE = new CounterHolderFactory();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private CounterHolderFactory() {
    }

    @Override
    public final CounterHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        return CounterHolder.create(parent);
    }
}
