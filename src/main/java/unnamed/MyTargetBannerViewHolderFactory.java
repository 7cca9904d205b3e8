/*
 * Pairs the myTarget content holder with a MyTargetBannerViewHolder binder for the given type.
 */
package unnamed;

import android.view.View;

public final class MyTargetBannerViewHolderFactory extends MyTargetViewHolderFactory {
    public MyTargetBannerViewHolderFactory(View rootView, int type) {
        super(rootView, new MyTargetBannerViewHolder(rootView, type));
    }
}
