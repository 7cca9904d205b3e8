/*
 * Handles the ad-block accept button. It reports acceptance to the hosting activity, then posts a
 * choice event tagged with the low level.
 */
package unnamed;

import android.view.View;

final class AdBlockAcceptClickListener extends SingleClickListener
{
    final AdBlockFragment owner;

    AdBlockAcceptClickListener(AdBlockFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View view)
    {
        ((AdBlockListener) owner.getActivity()).onAdBlockChoice(true);

        // Posted after the activity has already moved to its next screen, since onAdBlockChoice
        // calls showFragment.
        EventBus.post(new AdBlockChoiceEvent(owner, Level.LOW));
    }
}
