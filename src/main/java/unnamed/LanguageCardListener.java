/*
 * Handles the user's choice on the news language card. It records the choice in the general prefs,
 * asks the card to re-check its visibility, switches the news language when the choice is
 * confirmed, and posts a LanguageSelectedEvent. Visibility reports are kept in a public flag that
 * the card reads before it announces it has been shown.
 */
package unnamed;

import android.content.SharedPreferences;

final class LanguageCardListener implements LanguageCardCallback {
    public boolean visible;
    final NewsLanguageCard card;

    LanguageCardListener(NewsLanguageCard card) {
        this.card = card;
    }

    @Override
    public final void onLanguageChosen(ProtoEnumFour language, boolean selected) {
        SharedPreferences.Editor editor = AppContext.getPrefs(PrefName.GENERAL).edit();
        // ZERO alone sets the dismissed flag, which shouldShowCard always rejects.
        if (language == ProtoEnumFour.ZERO) {
            editor.putBoolean("news_lang_card_dismissed", true);
        }
        editor.putBoolean("news_lang_card_clicked", true).apply();
        // Runs after apply, which updates the in-memory prefs at once, so shouldShowCard already
        // sees the new flags.
        card.updateCard();
        if (selected) {
            if (language == ProtoEnumFour.ONE) {
                AppContext.getLanguageManager().setLanguage(NewsLanguageCard.PAIR_IN_EN);
            } else if (language == ProtoEnumFour.TWO) {
                AppContext.getLanguageManager().setLanguage(NewsLanguageCard.PAIR_IN_HI);
            } else if (language == ProtoEnumFour.THREE) {
                AppContext.getLanguageManager().setLanguage(NewsLanguageCard.PAIR_IN_TA);
            }
        }
        EventBus.post(new LanguageSelectedEvent(language));
    }

    @Override
    public final void onVisibilityChanged(boolean newState) {
        // Stored before notifyCardShown, which checks this flag.
        visible = newState;
        if (newState) {
            card.notifyCardShown();
        }
    }
}
