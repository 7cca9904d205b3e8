/*
 * Shows the ad-block onboarding prompt with accept and decline buttons and a message whose tagged
 * parts are bolded. Each way out reports to the activity as an AdBlockListener and then posts an
 * AdBlockChoiceEvent. Accept gives true and LOW, decline gives false and MEDIUM, and back gives
 * false and HIGH. The activity casts require the host activity to implement AdBlockListener.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdBlockFragment extends PageFragment implements BackHandler
{
    private View rootView;

    private View messageView;

    public AdBlockFragment()
    {
        super(PageType.AD_BLOCK);
    }

    @Override
    public final boolean canDismiss()
    {
        // Back is answered by a choice below; the screen is not simply dismissed.
        return false;
    }

    /**
     * Back acts as a decline here. MainFlowActivity routes back presses for a BackHandler screen
     * to this method instead of its default handling, and true reports the press as consumed.
     */
    @Override
    public final boolean handleBackPress()
    {
        ((AdBlockListener) getActivity()).onAdBlockChoice(false);

        EventBus.post(new AdBlockChoiceEvent(this, Level.HIGH));

        return true;
    }

    /**
     * Consumes the menu key and takes no other action.
     */
    @Override
    public final boolean onMenuPressed()
    {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.adblock_fragment, container, false);

        TextView acceptButton = (TextView) rootView.findViewById(R.id.adblock_accept_button);

        acceptButton.setOnClickListener(new AdBlockAcceptClickListener(this));

        ThemeUtils.tintView(acceptButton);

        ((TextView) rootView.findViewById(R.id.adblock_decline_button)).setOnClickListener(new DeclineClickListener(this));

        messageView = rootView.findViewById(R.id.adblock_message);

        // Text wrapped in the bold tags gets the AdBlockMessageBold text appearance, and the rest
        // keeps the view's own style.
        SpannableString message = TaggedTextFormatter.format(getResources().getString(R.string.adblock_prompt_message),
            new TagSpan("<bold>", "</bold>", new TextAppearanceSpan(getContext(), R.style.AdBlockMessageBold)));

        ((TextView) messageView).setText(message);

        return rootView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        // Drops the root view reference once the fragment's view is destroyed.
        rootView = null;
    }
}
