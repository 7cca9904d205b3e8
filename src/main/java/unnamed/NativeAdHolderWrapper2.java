/*
 * Content holder whose controller is a NativeAdViewHolder2 built on the same view with the given
 * layout id.
 */
package unnamed;

import android.view.View;

public final class NativeAdHolderWrapper2 extends AdContentViewHolder {

    public NativeAdHolderWrapper2(final View view, int layoutId) {
        this(view, new NativeAdViewHolder2(view, layoutId));
    }

    private NativeAdHolderWrapper2(View view, NativeAdViewHolder2 controller) {
        super(view, controller);
    }
}
