/*
 * Decides whether the language card item shows in a FilteredAdapter. The item is added once at
 * construction, and its visibility is checked again from the locale, the A/B config and the
 * general prefs whenever the card is shown or the feed resets. The listener reports clicks back
 * through updateCard and visibility through notifyCardShown, which posts a
 * LanguageCardRefreshEvent at most once per show or resume.
 */
package unnamed;

import java.util.Locale;

/**
 * Card that suggests the user change the default news language.
 */
public final class NewsLanguageCard implements CardController {
    public static final Language PAIR_IN_EN = new Language("in", "en");
    public static final Language PAIR_IN_TA = new Language("in", "ta");
    public static final Language PAIR_IN_HI = new Language("in", "hi");
    private final NewsLanguageItem card = new NewsLanguageItem();
    private final LanguageCardListener callback = new LanguageCardListener(this);
    private final int cardId;
    private final FilteredAdapter cardRegistry;
    private boolean visible = true;

    public NewsLanguageCard(FilteredAdapter cardRegistry) {
        this.cardRegistry = cardRegistry;
        // The returned id is kept so this entry's visibility can be toggled later.
        cardId = this.cardRegistry.addEntry(card, 0);
        // setCallback reports visible at once if the item is already ready.
        card.setCallback(callback);
        updateCard();
    }

    static boolean shouldShowCard() {
        // Shown only for an English default locale with the test on, not dismissed, and not both
        // clicked and refreshed. A click with refresh count 0 still shows the card, but after one
        // onReset the count is 1 and the card hides.
        return "en".equals(Locale.getDefault().getLanguage())
                && AbTestingConfig.getInstance().isLanguageCard()
                && !(AppContext.getPrefs(PrefName.GENERAL).getBoolean("news_lang_card_clicked", false) && getRefreshCount() > 0)
                && !AppContext.getPrefs(PrefName.GENERAL).getBoolean("news_lang_card_dismissed", false);
    }

    final void updateCard() {
        cardRegistry.setVisible(cardId, shouldShowCard());
    }

    final void notifyCardShown() {
        // The local flag works as a one-shot guard: it is cleared after posting, so later reports
        // post nothing until onShow or onResume set it again.
        if (visible && callback.visible) {
            visible = false;
            EventBus.post(new LanguageCardRefreshEvent());
        }
    }

    private static int getRefreshCount() {
        return AppContext.getPrefs(PrefName.GENERAL).getInt("news_lang_card_feed_refresh", 0);
    }

    @Override
    public final void onShow() {
        updateCard();
        visible = true;
        notifyCardShown();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        visible = true;
        notifyCardShown();
    }

    @Override
    public final void onDetach() {
        card.setCallback(null);
    }

    @Override
    public final void onReset() {
        int refreshCount = getRefreshCount();
        // Counts feed refreshes; the count drives the clicked-and-refreshed rule in
        // shouldShowCard.
        AppContext.getPrefs(PrefName.GENERAL).edit().putInt("news_lang_card_feed_refresh", refreshCount + 1).apply();
        updateCard();
    }
}
