/*
 * AdContentViewHolder that uses a plain RatingViewBinder by default. The package-private
 * constructor lets subclasses pass a more specific binder, as MintegralMediaViewHolderFactory
 * does.
 */
package unnamed;

import android.view.View;

public class MintegralViewHolder extends AdContentViewHolder {
    public MintegralViewHolder(View rootView, int type) {
        this(rootView, new RatingViewBinder(rootView, type));
    }

    MintegralViewHolder(View rootView, RatingViewBinder binder) {
        super(rootView, binder);
    }
}
