/*
 * Handles the decline button. It reports a refusal to the activity and posts a medium-level choice
 * event, which sets it apart from back, which posts high.
 */
package unnamed;

import android.view.View;

final class DeclineClickListener extends SingleClickListener
{
    final AdBlockFragment owner;

    DeclineClickListener(AdBlockFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View view)
    {
        ((AdBlockListener) owner.getActivity()).onAdBlockChoice(false);

        EventBus.post(new AdBlockChoiceEvent(owner, Level.MEDIUM));
    }
}
