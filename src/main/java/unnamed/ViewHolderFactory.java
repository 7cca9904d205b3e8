package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the holder of one view type of an item list; the holders' FACTORY constants are written
 * as lambdas of it. Unlike HolderFactory it also takes holders declared without a type argument.
 */
public interface ViewHolderFactory<K extends StableIdItemHolder> extends HolderFactory {
    @Override
    K inflate(LayoutInflater inflater, ViewGroup parent);
}
