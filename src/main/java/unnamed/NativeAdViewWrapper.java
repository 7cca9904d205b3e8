/*
 * Content view holder that also builds a NativeAdViewHolder over the same view, binder and view
 * type.
 */
package unnamed;

import android.view.View;

public final class NativeAdViewWrapper extends AdContentViewHolder
{
    public NativeAdViewWrapper(
            final View view,
            final AdViewBinder binder,
            final int viewType)
    {
        super(view, new NativeAdViewHolder(view, binder, viewType));
    }
}
