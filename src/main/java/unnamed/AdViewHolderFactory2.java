/*
 * Wraps a root view in an AdContentViewHolder whose binder is an AdCtaViewHolder; the one-argument
 * constructor uses the default card style.
 */
package unnamed;

import android.view.View;

public final class AdViewHolderFactory2 extends AdContentViewHolder {
    public AdViewHolderFactory2(View rootView, int type) {
        super(rootView, new AdCtaViewHolder(rootView, type));
    }

    public AdViewHolderFactory2(View rootView) {
        this(rootView, AdCardStyle.DEFAULT);
    }
}
