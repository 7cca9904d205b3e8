/*
 * Maps clicks on the language card's option views to a ProtoEnumFour option and a switch decision,
 * then forwards both to the bound item's callback. When the choice is a switch, it also registers
 * the holder's observer again and shows a toast whose dismissal opens news settings. The card
 * field is set by the holder on bind and cleared on unbind.
 */
package unnamed;

import android.view.View;

final class LanguageOptionClickListener implements View.OnClickListener {
    public NewsLanguageItem card;
    final LanguageOptionsHolder holder;

    LanguageOptionClickListener(LanguageOptionsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean shouldSwitch;
        ProtoEnumFour option;
        // A switch happens only when the tapped language is not already selected: tapping English
        // while englishItem is selected gives ONE with shouldSwitch false. Do nothing always gives
        // false, and unknown view ids return with no effect.
        switch (view.getId()) {
            case R.id.fe_lang_option_do_nothing:
                option = ProtoEnumFour.ZERO;
                shouldSwitch = false;
                break;
            case R.id.fe_lang_option_english:
                option = ProtoEnumFour.ONE;
                shouldSwitch = !holder.englishItem.isSelected();
                break;
            case R.id.fe_lang_option_hindi:
                option = ProtoEnumFour.TWO;
                shouldSwitch = !holder.hindiItem.isSelected();
                break;
            case R.id.fe_lang_option_tamil:
                option = ProtoEnumFour.THREE;
                shouldSwitch = !holder.tamilItem.isSelected();
                break;
            default:
                return;
        }

        // With no bound item, as after unbind, a click does nothing, not even the toast.
        if (card != null) {
            if (card.callback != null) {
                card.callback.onLanguageChosen(option, shouldSwitch);
            }

            if (shouldSwitch) {
                // Registers the holder's observer with the language manager again so the selected
                // states follow the new language.
                AppContext.getLanguageManager().register(holder.observer);
                ToastBuilder toast = ToastBuilder.make(view.getContext(), R.string.language_card_language_updated);
                toast.cancelable = true;
                toast.setMessage(R.string.language_card_language_updated_more, 0, new OpenNewsSettingsAction()).show(false);
            }
        }
    }
}
