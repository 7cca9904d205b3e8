/*
 * Puts a NativeAdHolder built on the same root and binder inside the generic ad content view
 * holder.
 */
package unnamed;

import android.view.View;

public final class NativeAdHolderWrapper extends AdContentViewHolder {
    public NativeAdHolderWrapper(View root, NativeAdViewBinder binder, int style) {
        super(root, new NativeAdHolder(root, binder, style));
    }
}
