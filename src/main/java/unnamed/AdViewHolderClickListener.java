/*
 * Forwards every click on the view it is set on to its holder's performAdClick.
 */
package unnamed;

import android.view.View;

final class AdViewHolderClickListener implements View.OnClickListener
{
    private final NativeAdViewHolder owner;

    AdViewHolderClickListener(final NativeAdViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        owner.performAdClick();
    }
}
