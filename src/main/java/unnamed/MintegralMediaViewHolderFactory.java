/*
 * Pairs the Mintegral content holder with a MintegralMediaViewHolder binder for the given layout
 * type.
 */
package unnamed;

import android.view.View;

public final class MintegralMediaViewHolderFactory extends MintegralViewHolder {
    public MintegralMediaViewHolderFactory(View rootView, int type) {
        super(rootView, new MintegralMediaViewHolder(rootView, type));
    }
}
